/*
 * Verifies the phone number handed in by the caller before moving on to the step that sets a
 * number. The "phone" extra fills the field, a code can be requested for it, and submitting posts
 * the token, the number and the code to the phoneOne endpoint. Only a 200 response moves on: it
 * opens UpXphoneActivity, which posts to phoneTwo, and finishes this screen. The countdown timer
 * is kept in a field so onDestroy can cancel it.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.YzmBean;
import com.teldevia.User_project.utils.CountDownTimerUtils;
import com.teldevia.User_project.utils.IsMobileNOutils;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

public class UpYphoneActivity extends BaseActivity {
    private TextView obtain_YZ_code;
    private EditText phone_number,verification_code;
    private TextView xiayibu_but;
    private String token,phone;
    /**
     * This is set on each code request and read in onDestroy; it stays null until the first
     * request.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upyphone_activity);
        //获取用户保存的token
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sp.getString("token", "");

        Intent intent = this.getIntent();
        // This may be null if the caller passed no extra. TextView then shows empty text, and the
        // empty check blocks both buttons.
        phone = intent.getStringExtra("phone");

        phone_number = (EditText) findViewById(R.id.phone_number);
        verification_code = (EditText) findViewById(R.id.verification_code);
        obtain_YZ_code = (TextView) findViewById(R.id.obtain_YZ_code);
        xiayibu_but = (TextView) findViewById(R.id.xiayibu_but);

        // Both buttons send whatever the field holds at click time, not the value of phone.
        phone_number.setText(phone);

        obtain_YZ_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(phone_number.getText().toString().isEmpty()){
                   Toast.makeText(UpYphoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
               }else {
                   //发送手机验证码
                   mCountDownTimerUtils = new CountDownTimerUtils(obtain_YZ_code, 60000, 1000);
                   mCountDownTimerUtils.start();

                   //获取验证码
                   HttpParams params = new HttpParams();
                   // These are the same parameters as the code request in UpXphoneActivity: the
                   // typed number, country code 86 and status 0.
                   params.put("phone",phone_number.getText().toString());
                   params.put("phone_codes","86");
                   params.put("status","0");

                   HttpTool.getInstance().setActivity(UpYphoneActivity.this).post("https://api.service.example/web/login/code", params, YzmBean.class, false, new RequestResultCallBackListener<YzmBean>() {
                       @Override
                       public void requestResultCallBackSuccess(YzmBean yzmBean) {
                           // Non-200 codes produce no toast.
                           if(yzmBean.getCode()==200){
                               Toast.makeText(UpYphoneActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();

                           }
                       }

                       @Override
                       public void requestResultCallBackError(String message) {
                           Toast.makeText(UpYphoneActivity.this, message, Toast.LENGTH_SHORT).show();
                       }
                   });

               }



            }
        });

        // The checks run in order: empty number, then empty code, then IsMobileNOutils format. The
        // first one that fails shows its toast, and nothing is sent.
        xiayibu_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phone_number.getText().toString().isEmpty()){
                    Toast.makeText(UpYphoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {

                    if (verification_code.getText().toString().isEmpty()) {
                        Toast.makeText(UpYphoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (IsMobileNOutils.isMobileNO(phone_number.getText().toString())) {
                            HttpParams params = new HttpParams();
                            params.put("token",token);
                            params.put("phone",phone_number.getText().toString());
                            params.put("code",verification_code.getText().toString());

                            // Only phoneOne is called here; phoneTwo is called by UpXphoneActivity
                            // after this step succeeds.
                            HttpTool.getInstance().setActivity(UpYphoneActivity.this).post("https://api.service.example/web/my/phoneOne", params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                                @Override
                                public void requestResultCallBackSuccess(JsonObject jsonObject) {
                                    if(jsonObject.get("code").getAsInt()==200){
                                        // The next step starts with no extras, and
                                        // UpXphoneActivity reads none. Calling finish() removes
                                        // this screen from the back stack, so going back from the
                                        // next step skips it.
                                        Intent intent = new Intent();
                                        intent.setClass(UpYphoneActivity.this,UpXphoneActivity.class);
                                        startActivity(intent);
                                        finish();
                                        Toast.makeText(UpYphoneActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void requestResultCallBackError(String message) {
                                    // Every error shows the fixed wrong-code toast, whatever
                                    // message HttpTool passed.
                                    Toast.makeText(UpYphoneActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            Toast.makeText(UpYphoneActivity.this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
                        }


                    }

                }
            }
        });


        LinearLayout returnOneLayer = (LinearLayout) findViewById(R.id.return_one_layer);
        returnOneLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


    }

    /**
     * The null check covers a screen that was closed before any code was requested.
     */
    @Override
    protected void onDestroy() {
        // 页面关闭时停止验证码倒计时
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
