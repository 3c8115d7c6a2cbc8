/*
 * Shows two server-chosen images. onCreate posts type "1" to the twoStage endpoint and loads the
 * first returned image into shop_image and the second into ruzhu_button. Tapping shop_image opens
 * WebViewTwoActivity with fixed "xieyi" and "biaoti" extras, and tapping ruzhu_button opens
 * addShopActivity. The click listeners are set right after the request starts, so both views
 * respond before their images arrive.
 */
package com.teldevia.User_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class ShopActivity extends BaseActivity {

    private ListView dai_jie_dan_list;
    private ImageView shop_image;
    private RelativeLayout add_car_button;
    private ImageView ruzhu_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Empty string when no token is stored; it is sent as is.
        String token = sharedPreferences.getString("token", "");
        ruzhu_button = findViewById(R.id.ruzhu_button);
        shop_image = findViewById(R.id.shop_image);
        HttpParams params = new HttpParams();

        params.put("token", token);
        // TuiGuangActivity posts the same request with type "3".
        params.put("type","1");
        HttpTool.getInstance().setActivity(ShopActivity.this).post("https://shop.example/web/index/twoStage", params, SJTTuBean.class,false,
                new RequestResultCallBackListener<SJTTuBean>() {
                    @Override
                    public void requestResultCallBackSuccess(SJTTuBean data) {
                        // A code other than 200 loads nothing and shows no message.
                        if(data.getCode() == 200){
                            // The image count picks the case: 2 fills both views and 1 fills only
                            // shop_image. With 0, or 3 or more, no branch matches, so neither view
                            // is filled.
                            if(data.getData().size() == 2){
                                // Glide is bound to this activity, so the loads follow its
                                // lifecycle.
                                Glide.with(ShopActivity.this)
                                        .load(data.getData().get(0).getImage())
                                        .into(shop_image);
                                Glide.with(ShopActivity.this)
                                        .load(data.getData().get(1).getImage())
                                        .into(ruzhu_button);
                            }else if (data.getData().size() == 1){
                                Glide.with(ShopActivity.this)
                                        .load(data.getData().get(0).getImage())
                                        .into(shop_image);
                            }
                        }
                    }
                    @Override
                    public void requestResultCallBackError(String error) {
                        // Network or server errors are shown as the raw error text.
                        Toast.makeText(ShopActivity.this,error,Toast.LENGTH_SHORT).show();
                    }
                });
        shop_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Both extras are Strings, "35" included; TuiGuangActivity sends "37" under the
                // same key.
                intent.putExtra("xieyi", "35");
                intent.putExtra("biaoti", "商户利润解析");
                intent.setClass(ShopActivity.this, WebViewTwoActivity.class);
                startActivity(intent);
            }
        });
        ruzhu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent .setClass(ShopActivity.this, addShopActivity.class);
                startActivity(intent);
            }
        });
        // The cast requires return_one_layer in shop_activity to be a LinearLayout; any other type
        // throws ClassCastException here.
        LinearLayout return_one_layer = (LinearLayout) findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
