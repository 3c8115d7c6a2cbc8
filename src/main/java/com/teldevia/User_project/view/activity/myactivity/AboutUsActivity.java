/*
 * Shows a menu screen where each row opens another screen. One row opens ChangjianWtActivity, and
 * three rows open WebViewTwoActivity, each with its own "xieyi" code and "biaoti" string. Every
 * listener is attached in onCreate after setContentView, so the layout must contain every id
 * looked up here. The return row only closes the screen.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;

public class AboutUsActivity extends BaseActivity {
    private RelativeLayout changjian_wenti;//常见问题
    private RelativeLayout yonghu_xieyi;//用户协议
    private RelativeLayout yinsi_zhengce;//隐私政策
    private RelativeLayout shangmen_xieyi;//上门协议

    private EditText complaints_content;//投诉内容
    private ListView transaction_records_list;//投诉、举报交易记录
    private RelativeLayout transaction_records_button;//投诉、举报交易记录提交
    private TextView money;//合计
    private RelativeLayout bank_card;//银行卡
    private TextView submit;//提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below; an id missing from this
        // layout gives null, and the setOnClickListener after it then throws.
        setContentView(R.layout.aboutus_activity);
        changjian_wenti = findViewById(R.id.changjian_wenti);
        yonghu_xieyi = findViewById(R.id.yonghu_xieyi);
        yinsi_zhengce = findViewById(R.id.yinsi_zhengce);
        shangmen_xieyi = findViewById(R.id.shangmen_xieyi);
        changjian_wenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // No extras are passed, because ChangjianWtActivity fetches its own content from
                // the server.
                intent.setClass(AboutUsActivity.this, ChangjianWtActivity.class);
                startActivity(intent);
            }
        });
        yonghu_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The three agreement rows differ only in this code ("2", "3" or "4") and the
                // "biaoti" string, both carried to WebViewTwoActivity in the intent.
                intent.putExtra("xieyi", "2");
                intent.putExtra("biaoti", "用户协议");
                intent.setClass(AboutUsActivity.this, WebViewTwoActivity.class);
                startActivity(intent);
            }
        });
        yinsi_zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("xieyi", "3");
                intent.putExtra("biaoti", "隐私政策");
                intent.setClass(AboutUsActivity.this, WebViewTwoActivity.class);
                startActivity(intent);
            }
        });
        shangmen_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("xieyi", "4");
                intent.putExtra("biaoti", "上门协议");
                intent.setClass(AboutUsActivity.this, WebViewTwoActivity.class);
                startActivity(intent);
            }
        });


        LinearLayout back = findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this screen and goes back to whichever screen started it.
                finish();
            }
        });
    }




}
