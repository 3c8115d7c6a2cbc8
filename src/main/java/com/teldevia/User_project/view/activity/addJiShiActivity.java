/*
 * Collects a technician application form and posts it to the technician signup endpoint. The form
 * state lives in the view fields, in sex (set by the radio group listener) and in the city text
 * (set by the two-level picker in showPickerView, which reads MyApplication's option lists). A
 * submit tap goes ahead only when OnClickUtils.isFastClick() returns true. It then checks the
 * required fields and sends all six values with the token. On code "200" it shows a success toast
 * and stays on the page.
 */
package com.teldevia.User_project.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.utils.OnClickUtils;
import com.teldevia.User_project.utils.URLS;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

/**
 * 技师入驻申请表（与商家入驻 addShopActivity 同一做法）。姓名、性别、手机号、城市必填，
 * 按顺序检查，只提示第一个没填的；微信号和备注可空。提交到技师入驻接口。
 */
public class addJiShiActivity extends BaseActivity {

    /**
     * Holds the picked city. Its placeholder text "选择城市" means no city has been picked yet, and
     * the submit check tests for exactly that text.
     */
    private TextView address_conter;

    private RadioGroup radioGroup1;
    private TextView jishi_tijiao_button;
    private EditText name, phone_number, weixin_hao, beizhu;
    /**
     * 性别：1 男，0 女；没选时为空
     */
    private String sex;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_jishi_activity);

        //用户token
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // Read from SharedPreferences "user"; it is an empty string when nothing is saved.
        token = sharedPreferences.getString("token", "");
        address_conter = findViewById(R.id.address_conter);

        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two radios leave sex unchanged. Until one radio is checked,
                // sex stays null.
                if (checkedId == R.id.radio_nan) {
                    sex = "1";
                } else if (checkedId == R.id.radio_nv) {
                    sex = "0";
                }
            }
        });

        name = findViewById(R.id.name);
        phone_number = findViewById(R.id.phone_number);
        weixin_hao = findViewById(R.id.weixin_hao);
        beizhu = findViewById(R.id.beizhu);

        //城市级选择
        RelativeLayout btnDiqu = findViewById(R.id.btnDiqu);
        btnDiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出选择器
                showPickerView();
            }
        });

        jishi_tijiao_button = findViewById(R.id.jishi_tijiao_button);
        jishi_tijiao_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns false, the whole check-and-submit block is skipped with
                // no toast.
                if (OnClickUtils.isFastClick()) {
                    // The name and phone checks use isEmpty without trimming, so input made only
                    // of spaces passes.
                    if (name.getText().toString().isEmpty()) {
                        Toast.makeText(addJiShiActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    } else if (sex == null) {
                        Toast.makeText(addJiShiActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                    } else if (phone_number.getText().toString().isEmpty()) {
                        Toast.makeText(addJiShiActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                    } else if (address_conter.getText().toString().equals("选择城市")) {
                        Toast.makeText(addJiShiActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                    } else {
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("token", token);
                        httpParams.put("name", name.getText().toString());
                        httpParams.put("sex", sex);
                        httpParams.put("phone", phone_number.getText().toString());
                        httpParams.put("city", address_conter.getText().toString());
                        // WeChat id and notes are sent even when blank, as empty strings.
                        httpParams.put("weixin_hao", weixin_hao.getText().toString());
                        httpParams.put("notes", beizhu.getText().toString());

                        //申请提交
                        HttpTool.getInstance().setActivity(addJiShiActivity.this).post(URLS.INTERFACE_FRONT_URL + URLS.JISHIRUZHU, httpParams, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                            @Override
                            public void requestResultCallBackSuccess(JsonObject jsonObject) {
                                // The code is read as a string, so both a numeric 200 and a text
                                // "200" match. Any other code shows nothing.
                                if (jsonObject.get("code").getAsString().equals("200")) {
                                    // After success the page stays open and the fields keep their
                                    // values.
                                    Toast.makeText(addJiShiActivity.this, "申请提交成功", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String msg) {
                                Toast.makeText(addJiShiActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
        //返回
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addJiShiActivity.this.finish();
            }
        });
    }

    /**
     * 显示地址弹窗，选中后只显示城市名
     */
    private void showPickerView() {
        // options1 indexes the first level and options2 the second. Only the second-level name is
        // shown; for example, (0, 2) shows options2Items.get(0).get(2). options3 is unused because
        // only two levels are set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String city = MyApplication.options2Items.get(options1).get(options2);
                address_conter.setText(city);
            }
        })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//设置字体大小
                .build();

        // Both lists are static data on MyApplication and must already be filled, because the
        // select callback indexes them directly.
        pvOptions.setPicker(MyApplication.options1Items, MyApplication.options2Items);//二级选择器
        pvOptions.show();
    }
}
