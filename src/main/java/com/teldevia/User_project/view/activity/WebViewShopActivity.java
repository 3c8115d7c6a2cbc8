/*
 * Opens the shop H5 page for the intent's "shopId" in a WebView. The user's saved token is added
 * to the query so the page knows the user. The title is fixed to "店铺", JavaScript is on, and a
 * plain WebViewClient keeps links inside the view.
 */
package com.teldevia.User_project.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;

/**
 * 技师所属店铺的 H5 页面：按 "shopId" 打开店铺页，带上当前用户的 token。
 */
public class WebViewShopActivity extends BaseActivity {
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_two_activity);
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        // Gives an empty string when no token is saved, so the URL still builds with "token=" and
        // no value after it.
        String token = user.getString("token", "");
        String shopId = getIntent().getStringExtra("shopId");
        // The values are joined in without encoding. For example, shopId "12" and token "abc" end
        // with "?id=12&token=abc". A missing shopId becomes the literal text "null".
        String url = "https://service.example/shop/#/?id=" + shopId + "&token=" + token;

        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("店铺");
        LinearLayout return_one_layer = (LinearLayout) findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        web_view = (WebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(url);
    }
}
