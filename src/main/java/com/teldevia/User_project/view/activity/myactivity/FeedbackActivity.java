/*
 * Sends user feedback. On a submit tap, the trimmed text and the saved token are posted to the
 * feedback endpoint. Blank input stops with a toast before any request is made. On code 200 it
 * shows the server's msg (or "提交成功" if there is none) and closes the page. On any other code it
 * shows msg only when present, and a request error shows its text.
 */
package com.teldevia.User_project.view.activity.myactivity;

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
import com.teldevia.User_project.utils.URLS;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

/**
 * 意见反馈。内容为空时提示，不提交；提交成功提示服务器的 msg 并关闭本页。
 */
public class FeedbackActivity extends BaseActivity {
    private EditText fankui;
    private TextView tijiao;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // Gives an empty string when no token is saved.
        token = sp.getString("token", "");

        fankui = findViewById(R.id.fankui);
        tijiao = findViewById(R.id.tijiao);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty, and the text sent has no
                // spaces around it.
                String content = fankui.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(FeedbackActivity.this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("content", content);
                HttpTool.getInstance().setActivity(FeedbackActivity.this).post(URLS.INTERFACE_FRONT_URL + URLS.YIJIANFANKUI, params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject obj) {
                        // The code is read as an int here.
                        if (200 == obj.get("code").getAsInt()) {
                            Toast.makeText(FeedbackActivity.this, obj.has("msg") ? obj.get("msg").getAsString() : "提交成功", Toast.LENGTH_SHORT).show();
                            // The page closes only on success, so after a failure the typed text
                            // stays for another try.
                            finish();
                        } else if (obj.has("msg")) {
                            Toast.makeText(FeedbackActivity.this, obj.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String msg) {
                        // Request errors keep the page open with the text still in the box.
                        Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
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
