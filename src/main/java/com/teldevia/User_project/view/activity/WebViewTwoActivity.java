/*
 * Shows an agreement or info page. The title comes from the "biaoti" extra, and the body is HTML
 * fetched from the agreement endpoint by the type in "xieyi". The WebView is set up first, then
 * the POST is sent. On a reply with code 200, data.content is loaded into the view; any request
 * error is shown as a toast. A reply with any other code leaves the page blank.
 */
package com.teldevia.User_project.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.utils.URLS;
import com.zhouyou.http.model.HttpParams;

/**
 * 协议/说明页：标题为 "biaoti"，正文按 "xieyi"（协议编号，如 "2" 用户协议、"3" 隐私协议、"53" 联系客服）
 * 向协议接口取回的 HTML，在 WebView 里显示。
 */
public class WebViewTwoActivity extends BaseActivity {
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_two_activity);
        String xieyi = getIntent().getStringExtra("xieyi");
        String biaoti = getIntent().getStringExtra("biaoti");
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(biaoti);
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

        HttpParams params = new HttpParams();
        // The "xieyi" value goes out unchanged as the "type" parameter, so the server chooses
        // which document comes back.
        params.put("type", xieyi);
        HttpTool.getInstance().setActivity(this).post(URLS.INTERFACE_FRONT_URL + URLS.XIEYIJIEKOU, params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject json) {
                // Expects a body shaped like {"code":200,"data":{"content":"<p>…</p>"}}. The code
                // is read as an int.
                if (json.get("code").getAsInt() == 200) {
                    String content = json.getAsJsonObject("data").get("content").getAsString();
                    // With a null base URL the HTML is loaded as plain data. Relative links and
                    // image paths inside it have no base to resolve against, but absolute URLs
                    // still load.
                    web_view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                // The error text from HttpTool is shown as it comes, and the WebView stays empty.
                Toast.makeText(WebViewTwoActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
