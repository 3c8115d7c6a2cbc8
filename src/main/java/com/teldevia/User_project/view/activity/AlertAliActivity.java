/*
 * Lets the user view and change the Alipay name and account tied to their login. onCreate loads
 * the token from the "user" preferences, binds the two fields through ButterKnife and calls
 * getIsBang to prefill them from the server. Pressing alert_bt checks both fields and then calls
 * bind, which posts them and closes the screen when the server answers code 200. ButterKnife.bind
 * has to run after setContentView so the bound views exist.
 */
package com.teldevia.User_project.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.AliBindBean;
import com.teldevia.User_project.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

public class AlertAliActivity extends BaseActivity {

    @BindView(R.id.one_et)
    EditText oneEt;
    @BindView(R.id.two_et)
    EditText twoEt;
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_ali);
        ButterKnife.bind(this);
        //读取缓存，如果没有则为空
        SharedPreferences readuserdata = getSharedPreferences("user", MODE_PRIVATE);
        //读取token缓存，如果没有则为空
        token = readuserdata.getString("token", "");
        getIsBang();
    }

    /**
     * One handler serves both bound views; the clicked view's id picks the branch.
     */
    @OnClick({R.id.return_one_layer, R.id.alert_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_one_layer:
                finish();
                break;
            case R.id.alert_bt:
                // Name is checked before account, and the first empty one shows its prompt and
                // returns, so bind is only reached with both fields non-empty.
                if (TextUtils.isEmpty(oneEt.getText().toString())){
                    ToastUtils.showToast("请输入支付宝姓名");
                    return;
                }
                if (TextUtils.isEmpty(twoEt.getText().toString())){
                    ToastUtils.showToast("请输入支付宝账号");
                    return;
                }
                bind();
                break;
        }
    }
    //  参数:name:姓名,number:支付宝账号
    void bind() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("name", oneEt.getText().toString());
        params.put("number", twoEt.getText().toString());
        HttpTool.getInstance().setActivity(this).post("https://api.service.example/web/my/bindAlipay", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject json) {
                // Only code 200 shows the success message and closes the screen; other codes leave
                // it open with nothing shown.
                if (json.get("code").getAsInt() == 200) {
                    Toast.makeText(AlertAliActivity.this, "绑定支付宝成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(AlertAliActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //查询已绑定的支付宝信息并填入输入框
    void getIsBang() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        HttpTool.getInstance().setActivity(this).post("https://api.service.example/web/my/bindAlipayShow", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject json) {
                // The raw JSON is parsed again into AliBindBean to read data.name and data.number,
                // which are copied into the inputs whatever code came back.
                AliBindBean aliBindBean = new Gson().fromJson(json.toString(), AliBindBean.class);
                oneEt.setText(aliBindBean.data.name);
                twoEt.setText(aliBindBean.data.number);
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(AlertAliActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
