/*
 * Stores a context and a text at construction. init puts the text on the primary clip as plain
 * text labelled text, replacing any previous clip, then shows a short toast. It can be called
 * again to copy the same text.
 */
package com.teldevia.User_project.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 把一段文字复制到剪贴板，并提示“复制成功”。
 */
public class CopyButtonLibrary {
    private Context context;
    private String text;

    public CopyButtonLibrary(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public void init() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
