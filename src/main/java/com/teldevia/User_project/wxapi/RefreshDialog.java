/*
 * Keeps one progress dialog for the whole process, built in code as a spinner and a label on a
 * translucent dark panel. The dialog field is the only state shared by showing and closing. Every
 * show first closes the previous dialog, so dialogs never stack and the field refers only to the
 * newest one. Closing always happens on the main thread through the handler, and repeated cancels
 * after the first do nothing.
 */
package com.teldevia.User_project.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中转圈弹窗，全局一个。showProcessDialog 在界面线程调用；cancelShow 可在任何线程调用，
 * 会投递到主线程关闭。
 */
public class RefreshDialog {
    private static final RefreshDialog instance = new RefreshDialog();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread no matter which thread
     * calls cancelShow.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    private RefreshDialog() {
    }

    public static RefreshDialog getInstance() {
        return instance;
    }

    public void showProcessDialog(Activity activity) {
        // Without this, an older dialog would stay on screen with nothing left referring to it
        // that could close it.
        dismiss();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(60, 40, 60, 40);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);

        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // Back presses and outside taps can't close it; only cancelShow or the next
        // showProcessDialog can.
        dialog.setCancelable(false);
        // A transparent window background lets only the panel's own colour show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void cancelShow() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    private void dismiss() {
        if (dialog != null) {
            // dismiss can throw once the owning activity's window is gone; the error is only
            // printed.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset even after a failure, so the next call starts from a clean state.
            dialog = null;
        }
    }
}
