/*
 * Shows the signed-in user's distribution earnings: it posts the stored token to the distribution
 * endpoint and fills seven counters with first- and second-level user counts, order counts and
 * money totals. It also fills a copy-to-clipboard WeChat line. The same request and fill-in run in
 * onCreate, after the views are bound, and again in onResume on every return to the foreground.
 * Both share the view fields and the weixin field. The page also embeds a WebView for a fixed H5
 * page, and has buttons that open the earnings-detail screen and the withdrawal screen.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.ShouYiBean;
import com.teldevia.User_project.utils.CopyButtonLibrary;
import com.zhouyou.http.model.HttpParams;

public class FengXiaoShouYiActivity extends BaseActivity {

    private RelativeLayout bank_card;
    private RelativeLayout transaction_records_button;
    private ListView transaction_records_list;
    private EditText complaints_content;
    private TextView submit;

    private TextView ti_xian_button;
    private TextView chakan_mingxi;

    /**
     * Counter views bound in onCreate and written only by the success callbacks; they must be
     * bound before any response arrives.
     */
    TextView one_ji;
    TextView yiji_xiadan;
    TextView two_ji;
    TextView erji_xiadan;
    TextView passage_money;
    TextView total_money;
    TextView money;
    private TextView dianji_fuzhi;
    /**
     * WeChat ID from the last successful response; it stays null until one arrives, and it is what
     * the copy click passes on.
     */
    private String weixin;
    @Override
    protected void onResume() {
        super.onResume();
        // A missing token yields "" and the request is still sent; the server's answer decides
        // what happens then.
        String token = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");
        HttpParams httpParams = new HttpParams();
        httpParams.put("token",token);
        HttpTool.getInstance().setActivity(this).post("https://api.shop-service.example/web/my/distribution", httpParams, ShouYiBean.class, false, new RequestResultCallBackListener<ShouYiBean>() {
            @Override
            public void requestResultCallBackSuccess(ShouYiBean shouYiBean) {
                // Only code 200 updates the views; any other code leaves the previous text in
                // place and shows no message.
                if (shouYiBean.getCode()==200){
                    // Appending "" turns the value into a String, so setText(CharSequence) is
                    // used. If the getter returns an int, setText(int) would instead treat it as a
                    // string resource id.
                    one_ji.setText(shouYiBean.getData().getOneUser()+"");
                    yiji_xiadan.setText(shouYiBean.getData().getOneOrderUser()+"");
                    two_ji.setText(shouYiBean.getData().getTwoUser()+"");
                    erji_xiadan.setText(shouYiBean.getData().getTwoOrderUser()+"");
                    // Money values get the yuan suffix 元; for example a value of 12.5 displays as
                    // "12.5元".
                    passage_money.setText(shouYiBean.getData().getPassageMoney()+"元");
                    total_money.setText(shouYiBean.getData().getTotalMoney()+"元");
                    money.setText(shouYiBean.getData().getMoney()+"元");
                    // Stored separately from the label so the copy click copies the bare ID rather
                    // than the prompt text in front of it.
                    weixin=shouYiBean.getData().getVx();
                    dianji_fuzhi.setText("点击复制：官方微信号:"+shouYiBean.getData().getVx());
                }
            }

            @Override
            public void requestResultCallBackError(String errorDes) {
                Toast.makeText(FengXiaoShouYiActivity.this, errorDes, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenxiao_shouyi_activity);


        // Read once for the first request; onResume reads it again, so a token changed in between
        // is picked up there.
        String token = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");

        // Views are bound before the request is posted, because the callback writes into them.
        one_ji=findViewById(R.id.one_ji);
        yiji_xiadan=findViewById(R.id.yiji_xiadan);
        two_ji=findViewById(R.id.two_ji);
        erji_xiadan=findViewById(R.id.erji_xiadan);
        passage_money=findViewById(R.id.passage_money);
        total_money=findViewById(R.id.total_money);
        money=findViewById(R.id.money);
        dianji_fuzhi = findViewById(R.id.dianji_fuzhi);
        HttpParams httpParams = new HttpParams();
        httpParams.put("token",token);
        HttpTool.getInstance().setActivity(this).post("https://api.shop-service.example/web/my/distribution", httpParams, ShouYiBean.class, false, new RequestResultCallBackListener<ShouYiBean>() {
            @Override
            public void requestResultCallBackSuccess(ShouYiBean shouYiBean) {
                // Same handling as in onResume: only a 200 response fills the views.
                if (shouYiBean.getCode()==200){
                    one_ji.setText(shouYiBean.getData().getOneUser()+"");
                    yiji_xiadan.setText(shouYiBean.getData().getOneOrderUser()+"");
                    two_ji.setText(shouYiBean.getData().getTwoUser()+"");
                    erji_xiadan.setText(shouYiBean.getData().getTwoOrderUser()+"");
                    passage_money.setText(shouYiBean.getData().getPassageMoney()+"元");
                    total_money.setText(shouYiBean.getData().getTotalMoney()+"元");
                    money.setText(shouYiBean.getData().getMoney()+"元");
                    weixin=shouYiBean.getData().getVx();
                    dianji_fuzhi.setText("点击复制：官方微信号:"+shouYiBean.getData().getVx());
                }
            }

            @Override
            public void requestResultCallBackError(String errorDes) {
                Toast.makeText(FengXiaoShouYiActivity.this, errorDes, Toast.LENGTH_SHORT).show();
            }
        });
        // The embedded H5 page is loaded with no caching, so each visit fetches it fresh.
        WebView webview=(WebView) findViewById(R.id.web_view);
        WebSettings webSettings  = webview.getSettings();
        //允许使用javascript
        webSettings.setJavaScriptEnabled(true); 

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true); //支持变焦
        webSettings.setBuiltInZoomControls(true); //支持内置缩放控件
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check; the page is loaded
        // over http.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.loadUrl("http://shop-service.example/h5/index.html?id=9");
        // Registered after loadUrl; it still applies to every navigation the page triggers
        // afterwards.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps link clicks inside
                // this WebView instead of handing them to an external browser.
                view.loadUrl(url);
                return true;
            }
        });

        chakan_mingxi = findViewById(R.id.chakan_mingxi);
        ti_xian_button = findViewById(R.id.ti_xian_button);




        chakan_mingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FengXiaoShouYiActivity.this, FengXiaoXqActivity.class);
                startActivity(intent);
            }
        });
        ti_xian_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FengXiaoShouYiActivity.this, TiXianActivity.class);
                startActivity(intent);
            }
        });
        // Copies weixin as it stands at click time. Before the first successful response that
        // value is still null.
        dianji_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CopyButtonLibrary(getApplicationContext(), weixin).init();
            }
        });
        //返回布局
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
