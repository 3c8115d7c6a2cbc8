/*
 * Shows a refund form for one order and submits the chosen or entered reason to the refundOrder
 * endpoint. Order details and a phone number come from intent extras, and the token comes from
 * saved preferences. At the end of onCreate, getYuanYin fetches the reason labels into listReason;
 * when that succeeds, initReason builds the picker that the select row opens. A chosen label is
 * written into the reason view, which the submit button then sends. After a successful refund
 * call, the toast shows the server's message and DialogBuilder.lianxi is called with the phone
 * number.
 */
package com.teldevia.User_project.view.activity.OrderActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.ProjectAdaptor.YuYueShiJianGrid1Adapter;
import com.teldevia.User_project.entity.YuanYin;
import com.teldevia.User_project.utils.DialogBuilder;
import com.teldevia.User_project.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;

public class TuiKuanOrderActivity extends BaseActivity {
    private TextView tuikuan_neirong,tijiao_xiugai;
    private TextView money;
    private EditText complaints_content;
    private TextView submit;
    private ListView transaction_records_list;
    private RelativeLayout bank_card,transaction_records_button;
    private YuYueShiJianGrid1Adapter yuyueGridAdapter;
    private String yuyeshijian;
    private String token;
    /**
     * Filled only by a successful getYuanYin reply; the picker reads labels from this list by
     * index, so its order must match what the picker shows.
     */
    ArrayList<YuanYin.DataBean> listReason = new ArrayList<>();
    /**
     * Stays null until initReason runs after the reason list loads, which is why the select row
     * checks for null before showing it.
     */
    OptionsPickerView pvOptionsReason;
    /**
     * Taken from the "phone" extra in onCreate and used only after a successful refund reply.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuikuan_order_activity);
        android.content.SharedPreferences user_sp = getSharedPreferences("user", MODE_PRIVATE);
        token = user_sp.getString("token", "");
        Intent intent = getIntent();
        String order_id = intent.getStringExtra("orderid");
        String tupianz = intent.getStringExtra("tupian");
        String project_name = intent.getStringExtra("project_name");
        phone = intent.getStringExtra("phone");
        String yuding_time = intent.getStringExtra("yuding_time");
        String jiage = intent.getStringExtra("jiage");

        ImageView tupian = findViewById(R.id.tk_tupian);
        Glide.with(this).load(tupianz).into(tupian);
        TextView tk_project_name = findViewById(R.id.tk_project_name);
        TextView tk_yuding_time = findViewById(R.id.tk_yuding_time);
        TextView time_jiage = findViewById(R.id.time_jiage);
        tk_project_name.setText(project_name);
        tk_yuding_time.setText("预定时间：" + yuding_time);
        // Unlike the detail screen, a currency sign is prefixed, e.g. an extra of "50" displays as
        // "¥50/小时"; a missing extra shows "¥null/小时".
        time_jiage.setText("¥" + jiage + "/小时");
        tuikuan_neirong = (TextView) findViewById(R.id.tuikuan_neirong);
        View select_ll = findViewById(R.id.select_ll);
        select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists only once the reason list has loaded
                if (pvOptionsReason != null) {
                    pvOptionsReason.show();
                }
            }
        });
        // The submit view uses id tijiao_tuikuan but is stored in the field named tijiao_xiugai.
        tijiao_xiugai = (TextView) findViewById(R.id.tijiao_tuikuan);
        tijiao_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason text can come from the picker or from direct entry; only an empty
                // string is rejected.
                if (tuikuan_neirong.getText().toString().isEmpty()) {
                    Toast.makeText(TuiKuanOrderActivity.this, "请填写退款原因", Toast.LENGTH_SHORT).show();
                } else {
                    HttpParams params = new HttpParams();
                    params.put("token", token);
                    params.put("reason_msg", tuikuan_neirong.getText().toString());
                    params.put("id", order_id);


                    HttpTool.getInstance().setActivity(TuiKuanOrderActivity.this).post("https://backend.example/web/Orders/refundOrder", params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                        @Override
                        public void requestResultCallBackSuccess(JsonObject o) {
                            // A missing "code" in the reply would make this lookup fail; codes
                            // other than 200 are ignored without a message.
                            int code = o.get("code").getAsInt();
                            if (200 == code) {
                                // On success the server's own "msg" text is toasted rather than a
                                // fixed string, then the phone number from the intent is passed to
                                // DialogBuilder.lianxi.
                                ToastUtils.showToast(o.get("msg").getAsString());
                                DialogBuilder.lianxi(TuiKuanOrderActivity.this, phone);
                            }
                        }

                        @Override
                        public void requestResultCallBackError(String s) {
                            // Network or server errors surface only as a toast of the HTTP layer's
                            // message; the form keeps its contents so the user can submit again.
                            Toast.makeText(TuiKuanOrderActivity.this, s, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
        LinearLayout toolbar = findViewById(R.id.return_one_layer);
        //返回按钮
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called last, so the views and listeners already exist when the reply arrives; until
        // then, tapping the select row does nothing.
        getYuanYin();
    }

    /**
     * Posts the token with type "7" and parses the reply as YuanYin; on code 200 its data entries
     * are appended to listReason and the picker is built.
     */
    void getYuanYin() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", "7");
        HttpTool.getInstance().setActivity(TuiKuanOrderActivity.this).post("https://backend.example/web/Orders/evaluateLabel", params, YuanYin.class, false, new RequestResultCallBackListener<YuanYin>() {
            @Override
            public void requestResultCallBackSuccess(YuanYin model) {
                int code = model.code;
                if (200 == code) {
                    // addAll appends to whatever is already in the list; this method is only
                    // called once, from onCreate, so the list starts empty.
                    listReason.addAll(model.data);
                    // Must run after the list is filled, because the picker takes its items from
                    // listReason when it is built.
                    initReason();
                }
            }

            @Override
            public void requestResultCallBackError(String s) {
                // If the labels fail to load, the error is toasted and the picker is never
                // created, so the user must type a reason.
                Toast.makeText(TuiKuanOrderActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds the options picker whose select callback copies the chosen entry's label_name into
     * the reason view, replacing any typed text.
     */
    void initReason() {
        pvOptionsReason = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 is the index of the selected first-level item, which maps directly to
                // listReason; an empty list yields an empty reason, which the submit check then
                // rejects.
                String tx = listReason.size() > 0 ? listReason.get(options1).label_name : "";
                tuikuan_neirong.setText(tx);
            }
        })
                .setTitleText("退款原因")
                .setCancelText("取消")
                .setSubCalSize(15)
                .setCancelColor(Color.parseColor("#1677FF"))
                .setSubmitText("确定")
                .setSubCalSize(15)
                .setTitleSize(15)
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setSubmitColor(Color.parseColor("#1677FF"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(20)
                .build();

        // Only one level of items is given, so options2 and options3 in the callback carry no
        // meaning here.
        pvOptionsReason.setPicker(listReason);

    }
}
