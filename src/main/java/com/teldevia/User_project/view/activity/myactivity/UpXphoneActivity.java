/*
 * Lets the user set a phone number: one button requests an SMS verification code for the typed
 * number, and the other submits that number with the code and the saved token to the phoneTwo
 * endpoint. Both handlers read the two EditText fields at click time, so apart from the token
 * loaded in onCreate nothing is carried from one step to the next. HttpTool callbacks report every
 * result only as a toast, and the screen stays open after a successful change.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Context;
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

public class UpXphoneActivity extends BaseActivity {
    private TextView obtain_YZ_code;
    private EditText phone_number,verification_code;
    private TextView xiayibu_but;
    private String token,phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upxphone_activity);
        //获取用户保存的token
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        // The token is read once here and sent with the change request, so a token saved later is
        // not seen until the activity is recreated.
        token = sp.getString("token", "");

        phone_number = (EditText) findViewById(R.id.phone_number);
        verification_code = (EditText) findViewById(R.id.verification_code);
        obtain_YZ_code = (TextView) findViewById(R.id.obtain_YZ_code);
        xiayibu_but = (TextView) findViewById(R.id.xiayibu_but);



        // The code request only checks that the field is not empty; the IsMobileNOutils format
        // check runs only on submit.
        obtain_YZ_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phone_number.getText().toString().isEmpty()){
                    Toast.makeText(UpXphoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {
                    //发送手机验证码
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(obtain_YZ_code, 60000, 1000);
                    // The timer on obtain_YZ_code starts before the request is sent, so it runs
                    // whether or not the request succeeds.
                    mCountDownTimerUtils.start();

                    //获取验证码
                    HttpParams params = new HttpParams();
                    // The typed number is sent with country code 86 and status 0, the same three
                    // fields the code request in UpYphoneActivity sends.
                    params.put("phone",phone_number.getText().toString());
                    params.put("phone_codes","86");
                    params.put("status","0");

                    HttpTool.getInstance().setActivity(UpXphoneActivity.this).post("https://api.service.example/web/login/code", params, YzmBean.class, false, new RequestResultCallBackListener<YzmBean>() {
                        @Override
                        public void requestResultCallBackSuccess(YzmBean yzmBean) {
                            // Only code 200 shows the success toast; a body with any other code
                            // gives no feedback.
                            if(yzmBean.getCode()==200){
                                Toast.makeText(UpXphoneActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void requestResultCallBackError(String message) {
                            // Network or server errors show the message HttpTool supplies,
                            // unchanged.
                            Toast.makeText(UpXphoneActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });

        // Submit runs its checks in order: empty number, then empty code, then number format. The
        // first check that fails shows its toast, and no request is sent.
        xiayibu_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phone_number.getText().toString().isEmpty()){
                    Toast.makeText(UpXphoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {

                    if (verification_code.getText().toString().isEmpty()) {
                        Toast.makeText(UpXphoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (IsMobileNOutils.isMobileNO(phone_number.getText().toString())) {
                            //修改手机号
                            HttpParams params = new HttpParams();
                            // The code is not checked locally beyond being non-empty; the response
                            // decides whether the change went through.
                            params.put("token",token);
                            params.put("phone",phone_number.getText().toString());
                            params.put("code",verification_code.getText().toString());

                            HttpTool.getInstance().setActivity(UpXphoneActivity.this).post("https://api.service.example/web/my/phoneTwo", params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                                @Override
                                public void requestResultCallBackSuccess(JsonObject jsonObject) {
                                    // This reads "code" from the raw JSON body; on 200 only a
                                    // toast is shown.
                                    if(jsonObject.get("code").getAsInt()==200){
                                        Toast.makeText(UpXphoneActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                                    }
                                }

                                @Override
                                public void requestResultCallBackError(String message) {
                                    // Every error on this request shows the fixed wrong-code
                                    // toast, whatever message HttpTool passed.
                                    Toast.makeText(UpXphoneActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            Toast.makeText(UpXphoneActivity.this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
                        }


                    }

                }
            }
        });


        // The back layout closes this screen and sets no result.
        LinearLayout returnOneLayer = (LinearLayout) findViewById(R.id.return_one_layer);
        returnOneLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 finish();
            }
        });


    }
}
