package com.teldevia.User_project.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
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
        biaoti.setText(name);

        web_view = (WebView) findViewById(R.id.web_view);
        WebSettings web_setting = web_view.getSettings();
        //启用Javascript
        web_setting.setJavaScriptEnabled(true);
        web_setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        web_setting.setSupportZoom(true);//是否支持放大和缩小
        web_setting.setBuiltInZoomControls(true);//使用内置缩放控件
        // 不阻止网络图片加载
        web_setting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web_view.setWebViewClient(new WebViewClient() {
            // 新打开的网页仍在当前 WebView 中显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 没有链接时只显示标题
        if (url != null && !url.isEmpty()) {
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
}
