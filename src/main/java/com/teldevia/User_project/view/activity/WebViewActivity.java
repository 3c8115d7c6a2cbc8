/*
 * Opens a web page in a WebView with the stored session token as a query parameter, keeps every
 * followed link inside the same view and, after each page load, injects script that fits images to
 * the page width.
 */
package com.teldevia.User_project.view.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;

public class WebViewActivity extends BaseActivity{
    WebView web_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        String token = user.getString("token", "");
        // The token comes from the "user" preferences and is empty when none is stored, which
        // leaves the URL ending in "token=".
        String url = "https://service.example/choujiang/#/?token="+token;
        web_view = (WebView) findViewById(R.id.web_view);
        WebSettings web_setting = web_view.getSettings();
        //启用Javascript
        web_setting.setJavaScriptEnabled(true);
        web_setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        web_setting.setSupportZoom(true);//是否支持放大和缩小
        web_setting.setBuiltInZoomControls(true);//使用内置缩放控件
        // 不阻止网络图片加载
        web_setting.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        web_setting.setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.loadUrl(url);
        web_view.setWebViewClient(new MyWebViewClient());
    }

    public class MyWebViewClient extends WebViewClient {

        // 重写父类方法，让新打开的网页在当前的WebView中显示
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs after every finished page, including pages reached through links, so images on
            // each page are resized.
            imgReset();
        }
    }

    /**
     * 对图片进行重置大小，宽度不超过页面宽度，高度按比例自动缩放
     **/
    private void imgReset() {
        // A javascript: URL runs the function in the current page without leaving it; images keep
        // their aspect ratio because height is set to auto.
        web_view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var img = objs[i];  "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto'; "
                + "}" +
                "})()");
    }
}
