/*
 * Inflates a text view and a toggle into a vertical layout and keeps one isExpand flag. setExpand
 * switches maxLines between MAX_LINES and unlimited and relabels the toggle. A tap on the toggle
 * flips the flag through setExpand and then notifies the listener. setText decides the toggle's
 * visibility only after layout.
 */
package com.teldevia.User_project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevia.User_project.R;

/**
 * 可展开的文字：收起时最多显示 MAX_LINES 行，超出时在下方显示“全文”，点开后显示全部并变为“收起”。
 * 展开状态由外部保存（列表复用），每次切换回调 statusChange。
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_LINES = 3;

    private TextView contentText;
    private TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_expand_text, this);
        contentText = (TextView) findViewById(R.id.contentText);
        textPlus = (TextView) findViewById(R.id.textPlus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this tap notifies the listener, after the new state is applied; direct
                // setExpand calls stay silent.
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
    }

    public void setText(final String content) {
        contentText.setText(content);
        // 行数要等排版后才知道，排版后再决定是否显示“全文”
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // isExpand is read when the runnable runs, not when setText was called, so a
                // setExpand made right after setText is still honoured. A missing layout counts as
                // zero lines.
                int lineCount = contentText.getLayout() == null ? 0 : contentText.getLayout().getLineCount();
                // Stays visible while expanded even for short text, so the row can still be
                // collapsed.
                textPlus.setVisibility(lineCount > MAX_LINES || isExpand ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (isExpand) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            textPlus.setText("收起");
        } else {
            contentText.setMaxLines(MAX_LINES);
            textPlus.setText("全文");
        }
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
