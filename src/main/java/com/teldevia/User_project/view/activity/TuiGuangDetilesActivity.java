/*
 * Shows a web page for the stored token and offers a share dialog. onCreate configures the
 * WebView, loads the page with the token in its URL and installs MyWebViewClient. That client
 * keeps web links in this view and calls imgReset after every page finishes. imgReset injects a
 * script that shrinks wide images to the page width.
 */
package com.teldevia.User_project.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;
import com.teldevia.User_project.utils.ShareWeChatQQDialog;

public class TuiGuangDetilesActivity extends BaseActivity {

    private ListView dai_jie_dan_list;
    private RelativeLayout add_car_button;
    private ImageView ruzhu_button;
    private LinearLayout fenxiagn;
    WebView web_view;
    private String weburl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuiguang_mingxi_activity);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Empty string when no token is stored; the page then loads with an empty token value.
        String token = sharedPreferences.getString("token", "");
        fenxiagn = findViewById(R.id.fenxiagn);
        // The token follows '#', so it sits in the URL fragment, which is not sent in the HTTP
        // request.
        weburl = "https://shop.example/fenxiang/#/?token="+token;
        web_view = findViewById(R.id.web_view1);
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check; with NEVER_ALLOW,
        // an https page cannot load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载H5页面
        web_view.loadUrl(weburl);
        // loadUrl only starts loading; this client is set on the same thread before the page's
        // callbacks run, so the first page also gets imgReset.
        web_view.setWebViewClient(new TuiGuangDetilesActivity.MyWebViewClient());
        fenxiagn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the same token string read in onCreate.
                ShareWeChatQQDialog shareDialog = new ShareWeChatQQDialog(TuiGuangDetilesActivity.this,token);
                shareDialog.show();
            }
        });
        LinearLayout return_one_layer = (LinearLayout) findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Keeps every followed web link inside this WebView and resizes the images after each page
     * finishes.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for the first page and for every link loaded through shouldOverrideUrlLoading.
            imgReset();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links load in this view; any other scheme (phone, app links) goes to the app
            // that opens it, and is dropped when there is none.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
            }
            // Returning true always stops the WebView from loading the URL itself; web links were
            // already loaded explicitly above.
            return true;
        }

    }
    /**
     * 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
     **/
    private void imgReset() {
        // A javascript: URL runs the script in the current page. Setting maxWidth to 100% and
        // height to auto shrinks images wider than the view to its width and keeps their aspect
        // ratio; narrower images keep their own size.
        web_view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }
}
