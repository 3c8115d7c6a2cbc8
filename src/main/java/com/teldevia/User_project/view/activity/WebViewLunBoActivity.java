/*
 * Shows a banner's landing web page in a WebView, with the title from the "name" extra. JavaScript
 * is on and a plain WebViewClient keeps navigation inside the view.
 */
package com.teldevia.User_project.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;

/**
 * 首页轮播图的落地页。标题取 "name"，网页地址取 "lunbo"。
 */
public class WebViewLunBoActivity extends BaseActivity {
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_lunbo_activity);
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("lunbo");
        TextView biaoti = findViewById(R.id.biaoti);
        // If the "name" extra is missing, setText gets null and the title shows as empty.
        biaoti.setText(name);

        web_view = (WebView) findViewById(R.id.web_view);
        //启用Javascript
        web_view.getSettings().setJavaScriptEnabled(true);
        // 网页里点开的链接仍在当前 WebView 中显示
        web_view.setWebViewClient(new WebViewClient());
        // 没有链接时只显示标题
        if (url != null && !url.isEmpty()) {
            web_view.loadUrl(url);
        }

        // The back row finishes the activity directly, so pages opened inside the WebView are not
        // stepped back through first.
        LinearLayout back = (LinearLayout) findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
