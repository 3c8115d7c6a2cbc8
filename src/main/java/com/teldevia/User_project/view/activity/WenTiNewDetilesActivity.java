/*
 * Shows an FAQ answer. The title comes from "name", and the WebView shows either the "content"
 * HTML or, when that is blank, the page at "url". Each extra is checked with isKong. If both
 * content and url are blank, the WebView stays empty.
 */
package com.teldevia.User_project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;

/**
 * 常见问题的答案页。"name" 是问题标题，"content" 是 HTML 答案，"url" 是答案的网页地址。
 * 调用方用 ""+值 拼接，所以空值会以 "null" 字样传来。答案 HTML 放进 WebView 显示（图片由
 * WebView 自己加载）；没有答案正文而有网页地址时打开该网页。
 */
public class WenTiNewDetilesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wenti_new_detiles_activity);

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String content = intent.getStringExtra("content");
        String url = intent.getStringExtra("url");

        TextView biaoti = findViewById(R.id.biaoti);
        // A missing title shows as empty, not as the word "null".
        biaoti.setText(isKong(name) ? "" : name);

        WebView web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        // Content wins over url. If both are given, only the HTML is shown and the url is ignored.
        if (!isKong(content)) {
            web_view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else if (!isKong(url)) {
            web_view.loadUrl(url);
        }

        LinearLayout back = (LinearLayout) findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * For example, isKong(null), isKong("") and isKong("null") are all true. isKong(" ") is false,
     * because the string is not trimmed.
     */
    private boolean isKong(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }
}
