/*
 * Shows the user's avatar, nickname, gender and phone. It first shows values cached in
 * SharedPreferences "user", then refreshes them on every onResume from the personal-info endpoint.
 * Both paths go through show, which also saves the phone that is passed to the phone-change screen
 * when that row is tapped. Because the request runs in onResume, coming back from that screen
 * reloads the data, so a changed phone shows up. An error text of exactly "请登录" opens the login
 * screen.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.PersonalInforBean;
import com.teldevia.User_project.utils.URLS;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.model.HttpParams;

/**
 * 个人资料：头像、昵称、性别、手机号。先显示“我的”页存在 SharedPreferences "user" 里的资料，
 * 再向个人中心接口取最新的。点手机号一行进入更换手机号（先验证原手机号）。
 */
public class PersonalInformationActivity extends BaseActivity {
    private RoundedImageView geren_touxiang;
    private TextView ming_cheng, xingbie, shouji_hao;
    /**
     * The phone last shown; it is passed as the "phone" extra to UpYphoneActivity.
     */
    private String phone;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_information_activity);
        geren_touxiang = findViewById(R.id.geren_touxiang);
        ming_cheng = findViewById(R.id.ming_cheng);
        xingbie = findViewById(R.id.xingbie);
        shouji_hao = findViewById(R.id.shouji_hao);

        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        token = sp.getString("token", "");
        // Cached values fill the screen before the network reply arrives. Missing keys show as
        // empty text, and the layout's own image stays.
        show(sp.getString("nick_name", ""), sp.getString("sex", ""), sp.getString("image", ""), sp.getString("phone", ""));

        RelativeLayout shouji_rl = findViewById(R.id.shouji_rl);
        shouji_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                // This phone is the one last passed to show, so it is the server's phone once the
                // refresh has arrived.
                intent.setClass(PersonalInformationActivity.this, UpYphoneActivity.class);
                startActivity(intent);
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

    @Override
    protected void onResume() {
        super.onResume();
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        HttpTool.getInstance().setActivity(this).post(URLS.INTERFACE_FRONT_URL + URLS.personalinfo, httpParams, PersonalInforBean.class, false, new RequestResultCallBackListener<PersonalInforBean>() {
            @Override
            public void requestResultCallBackSuccess(PersonalInforBean bean) {
                if (bean.getCode() == 200 && bean.getData() != null) {
                    PersonalInforBean.DataBean data = bean.getData();
                    // getSex() + "" turns the value into text so show can compare it. For example,
                    // 1 becomes "1" and shows "男"; a null becomes "null" and clears the field.
                    show(data.getNickName(), data.getSex() + "", data.getImage(), data.getPhone());
                }
            }

            @Override
            public void requestResultCallBackError(String str) {
                // This screen is not finished here. Pressing back on the login screen returns
                // here, and onResume sends the request again.
                if (str.equals("请登录")) {
                    Intent intent = new Intent();
                    intent.setClass(PersonalInformationActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(PersonalInformationActivity.this, "登录过期重新登陆", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PersonalInformationActivity.this, str, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * sex: "0" 女，"1" 男（与“我的”页的性别图标一致）
     */
    private void show(String nickName, String sex, String image, String phone) {
        // Saved in a field for the phone row's click handler.
        this.phone = phone;
        ming_cheng.setText(nickName);
        // Any value other than "0" or "1", including "" and "null", clears the gender text.
        if ("0".equals(sex)) {
            xingbie.setText("女");
        } else if ("1".equals(sex)) {
            xingbie.setText("男");
        } else {
            xingbie.setText("");
        }
        shouji_hao.setText(phone);
        // A null or empty image leaves the current picture, so a cached avatar stays when the
        // server sends none.
        if (image != null && !image.isEmpty()) {
            Glide.with(this).load(image).into(geren_touxiang);
        }
    }
}
