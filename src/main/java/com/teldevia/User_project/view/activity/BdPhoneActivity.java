/*
 * Binds a phone number to the account given by the userid and type extras, using an SMS
 * verification code. The get-code button starts a countdown on itself and requests a code for the
 * entered number. The bind button validates the inputs and posts phone, code, type and user_id; on
 * code 200 it stores the returned profile in the "user" preferences, opens MainActivity and closes
 * itself. The token saved here is the one the other screens read from the same preferences.
 */
package com.teldevia.User_project.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MainActivity;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.UserBean;
import com.teldevia.User_project.entity.YzmBean;
import com.teldevia.User_project.utils.CountDownTimerUtils;
import com.teldevia.User_project.utils.IsMobileNOutils;
import com.zhouyou.http.model.HttpParams;

public class BdPhoneActivity extends BaseActivity {
    private EditText phone_number;
    private EditText verification_code;
    private TextView obtain_YZ_code;
    private RelativeLayout yonghu_xieyi;
    private RelativeLayout shangmen_xieyi;
    private RelativeLayout yinsi_zhengce;
    private RelativeLayout changjian_wenti;
    private RelativeLayout bank_card;
    private RelativeLayout transaction_records_button;
    private EditText complaints_content;
    private TextView submit;
    private ListView transaction_records_list;
    private TextView money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdphone_activity);

        Intent intent = getIntent();
        // Both values are captured by the bind listener below and sent unchanged as user_id and
        // type.
        String userid = intent.getStringExtra("userid");
        String status = intent.getStringExtra("type");

        phone_number = findViewById(R.id.phone_number);
        verification_code = findViewById(R.id.verification_code);

        obtain_YZ_code = findViewById(R.id.obtain_YZ_code);
        obtain_YZ_code.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Only emptiness is checked before a code is requested; the mobile-number format
                // check runs only when binding.
                if (phone_number.getText().toString().isEmpty()) {
                    Toast.makeText(BdPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown of 60000 ms in 1000 ms steps is started before the request is
                    // sent, so it runs whether or not the send succeeds.
                    new CountDownTimerUtils(obtain_YZ_code, 60000L, 1000L).start();
                    HttpParams params = new HttpParams();
                    params.put("phone", phone_number.getText().toString());
                    // Country code "86" and status "0" are fixed and sent with every code request.
                    params.put("phone_codes", "86");
                    params.put("status", "0");
                    HttpTool.getInstance().setActivity(BdPhoneActivity.this).post("https://api.service.example/web/login/code", params, YzmBean.class, false, new RequestResultCallBackListener<YzmBean>() {
                        @Override
                        public void requestResultCallBackSuccess(YzmBean bean) {
                            if (bean.getCode() == 200) {
                                Toast.makeText(BdPhoneActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void requestResultCallBackError(String error) {
                            Toast.makeText(BdPhoneActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        final TextView bd_button = findViewById(R.id.bd_button);
        bd_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty phone, empty code, then the
                // IsMobileNOutils.isMobileNO format test. The first failure shows its message and
                // no request is sent.
                if (phone_number.getText().toString().isEmpty()) {
                    Toast.makeText(BdPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (verification_code.getText().toString().isEmpty()) {
                    Toast.makeText(BdPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!IsMobileNOutils.isMobileNO(phone_number.getText().toString())) {
                    Toast.makeText(BdPhoneActivity.this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
                } else {
                    HttpParams params = new HttpParams();
                    params.put("phone", phone_number.getText().toString());
                    params.put("code", verification_code.getText().toString());
                    params.put("type", status);
                    params.put("user_id", userid);
                    HttpTool.getInstance().setActivity(BdPhoneActivity.this).post("https://api.service.example/web/login/bindingPhone", params, UserBean.class, false, new RequestResultCallBackListener<UserBean>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void requestResultCallBackSuccess(UserBean bean) {

                            if (bean.getCode() == 200) {
                                SharedPreferences readuserdata = getSharedPreferences("user", MODE_PRIVATE);
                                SharedPreferences.Editor editor = readuserdata.edit();
                                //用putString的方法保存数据
                                editor.putString("token", bean.getData().getToken());
                                editor.putString("nick_name", bean.getData().getNick_name());
                                editor.putString("sex", bean.getData().getSex() + "");
                                editor.putString("image", bean.getData().getImage());
                                editor.putString("phone", bean.getData().getPhone());
                                editor.putString("vip", bean.getData().getVip() + "");
                                editor.putString("integral", bean.getData().getIntegral() + "");
                                //提交当前数据
                                editor.commit();

                                Intent intent = new Intent();
                                intent.setClass(BdPhoneActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Finishing here takes this screen off the back stack, so pressing
                                // back in MainActivity does not return to it.
                                finish();

                                Toast.makeText(BdPhoneActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void requestResultCallBackError(String error) {

                            // The server's error text is not shown; every failure gives the same
                            // fixed message.
                            Toast.makeText(BdPhoneActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        LinearLayout back = findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
