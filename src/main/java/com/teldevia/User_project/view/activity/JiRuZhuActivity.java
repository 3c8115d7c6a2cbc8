/*
 * Screen whose two images come from a server response. It posts the saved user token with type 2
 * to a twoStage endpoint, then shows the first returned image in shop_image and the second, if
 * there is one, in ruzhu_button. Tapping shop_image opens WebViewTwoActivity with two string
 * extras, tapping ruzhu_button opens addJiShiActivity, and the return layout closes the screen.
 * The click handlers do not depend on the response, so both images react to taps even when no
 * image has loaded.
 */
package com.teldevia.User_project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.SJTTuBean;
import com.zhouyou.http.model.HttpParams;

public class JiRuZhuActivity extends BaseActivity {
    private ImageView ruzhu_button;
    private ImageView shop_image;
    private RelativeLayout add_car_button;
    private ListView dai_jie_dan_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jishiruzhu_activity);
        // A missing token yields the empty string, and the request is still sent with it.
        String userToken = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");
        ruzhu_button=findViewById(R.id.ruzhu_button);
        shop_image=findViewById(R.id.shop_image);
        HttpParams httpParams=new HttpParams();
        httpParams.put("token",userToken);
        httpParams.put("type","2");
        HttpTool.getInstance().setActivity(this).post("https://service.example/web/index/twoStage", httpParams, SJTTuBean.class, false, new RequestResultCallBackListener<SJTTuBean>() {
            @Override
            public void requestResultCallBackSuccess(SJTTuBean sjtTuBean) {
                // A response with any other code changes nothing and shows no message.
                if (sjtTuBean.getCode()==200){
                    // Exactly two items fill both images, and exactly one fills only shop_image.
                    // Zero items, or more than two, leave both images as the layout defines them.
                    if (sjtTuBean.getData().size()==2){
                        Glide.with(JiRuZhuActivity.this).load(sjtTuBean.getData().get(0).getImage()).into(shop_image);
                        Glide.with(JiRuZhuActivity.this).load(sjtTuBean.getData().get(1).getImage()).into(ruzhu_button);

                    }else if (sjtTuBean.getData().size()==1){
                        Glide.with(JiRuZhuActivity.this).load(sjtTuBean.getData().get(0).getImage()).into(shop_image);
                    }

                }
            }

            @Override
            public void requestResultCallBackError(String s) {
                // The error text passed by HttpTool is shown as it is, in a short toast.
                Toast.makeText(JiRuZhuActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
        shop_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("xieyi","36");
                intent.putExtra("biaoti","\u6280\u5e08\u5229\u6da6\u89e3\u6790");
                intent.setClass(JiRuZhuActivity.this, WebViewTwoActivity.class);
                startActivity(intent);
            }
        });
        ruzhu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(JiRuZhuActivity.this, addJiShiActivity.class);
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

}
