/*
 * Shows one order's picture, name, booking time and price from intent extras, and posts a typed
 * reason to the refundOrder endpoint. onCreate reads the saved token and the order extras first;
 * the submit listener captures the token field and the local order id and builds the request only
 * when tapped. The request callbacks report the outcome with toasts and leave the screen open.
 */
package com.teldevia.User_project.view.activity.OrderActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.ProjectAdaptor.YuYueShiJianGrid1Adapter;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

public class TuiKuanDetilsOrderActivity extends BaseActivity {
    private TextView tuikuan_neirong,tijiao_xiugai;
    private TextView money;
    private EditText complaints_content;
    private TextView submit;
    private ListView transaction_records_list;
    private RelativeLayout bank_card,transaction_records_button;
    private YuYueShiJianGrid1Adapter yuyueGridAdapter;
    private String yuyeshijian;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuikuan_xd_order_activity);
        // The token comes from the private "user" preferences; when none is stored it is the empty
        // string and is still sent with the request.
        android.content.SharedPreferences user_sp = getSharedPreferences("user", MODE_PRIVATE);
        token = user_sp.getString("token", "");
        Intent intent = getIntent();
        // Kept as a local effectively-final variable so the submit listener below can capture it;
        // it is not re-read from the intent later.
        String order_id = intent.getStringExtra("orderid");
        String tupianz = intent.getStringExtra("tupian");
        String project_name = intent.getStringExtra("project_name");
        String yuding_time = intent.getStringExtra("yuding_time");
        String jiage = intent.getStringExtra("jiage");

        ImageView tupian = findViewById(R.id.tk_tupian);
        // The "tupian" extra is passed to Glide as the image source, so it is expected to be
        // something Glide can load, such as a URL.
        Glide.with(this).load(tupianz).into(tupian);
        TextView tk_project_name = findViewById(R.id.tk_project_name);
        TextView tk_yuding_time = findViewById(R.id.tk_yuding_time);
        TextView time_jiage = findViewById(R.id.time_jiage);
        tk_project_name.setText(project_name);
        // String concatenation turns a missing extra into the literal text "null" instead of
        // failing, so absent extras show up on screen rather than crashing.
        tk_yuding_time.setText("预定时间：" + yuding_time);
        // The price is shown as given plus a per-hour suffix, e.g. an extra of "50" displays as
        // "50/小时"; no formatting or currency sign is added here.
        time_jiage.setText(jiage + "/小时");
        tuikuan_neirong = (TextView) findViewById(R.id.tuikuan_neirong);

        tijiao_xiugai = (TextView) findViewById(R.id.tijiao_xiugai);
        tijiao_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected; text made of spaces passes this check
                // and is sent as the reason.
                if (tuikuan_neirong.getText().toString().isEmpty()){
                    Toast.makeText(TuiKuanDetilsOrderActivity.this, "请填写退款原因", Toast.LENGTH_SHORT).show();
                }else{
                    // The request carries the stored token, the current text of the reason view
                    // and the order id taken from the intent.
                    HttpParams params = new HttpParams();
                    params.put("token", token);
                    params.put("reason_msg", tuikuan_neirong.getText().toString());
                    params.put("id", order_id);


                    HttpTool.getInstance().setActivity(TuiKuanDetilsOrderActivity.this).post("https://backend.example/web/Orders/refundOrder", params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                        @Override
                        public void requestResultCallBackSuccess(JsonObject o) {
                            // The reply must hold a numeric "code"; only 200 produces the success
                            // toast, and any other code ends silently with nothing shown.
                            int code = o.get("code").getAsInt();
                            if (200 == code) {
                                Toast.makeText(TuiKuanDetilsOrderActivity.this, "申请成功", Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void requestResultCallBackError(String s) {
                            // On a request error the message string from the HTTP layer is shown
                            // as it is.
                            Toast.makeText(TuiKuanDetilsOrderActivity.this, s, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
        LinearLayout linear = findViewById(R.id.return_one_layer);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
