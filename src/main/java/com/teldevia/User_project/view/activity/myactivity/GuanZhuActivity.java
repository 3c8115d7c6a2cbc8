/*
 * Lists the shops or items the user follows. The screen posts the stored token to the follow-list
 * endpoint and, on a non-empty 200 response, binds a GuanZhuAdaptor over the returned entries. An
 * empty list shows a toast instead, and the back layout closes the screen.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.MyAdapter.GuanZhuAdaptor;
import com.teldevia.User_project.entity.MyBean.GuanZhuBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class GuanZhuActivity extends BaseActivity {

    private RelativeLayout add_car_button;
    private ListView guanzhu_list_view;
    private ListView dai_jie_dan_list;

    private List<GuanZhuBean> yundanlist = new ArrayList<>();

    private GuanZhuAdaptor adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanzhu_activity);

        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        String token = sp.getString("token","");

        HttpParams httpParams = new HttpParams();
        httpParams.put("token",token);
        // Asks for page 1 with a limit of 500 in a single request. No later pages are ever
        // requested, so at most 500 follows can appear.
        httpParams.put("page","1");
        httpParams.put("limit","500");
        HttpTool.getInstance().setActivity(this).post("https://api.shop-service.example/web/my/followList", httpParams, GuanZhuBean.class, false, new RequestResultCallBackListener<GuanZhuBean>() {
            @Override
            public void requestResultCallBackSuccess(GuanZhuBean followList) {
                // A non-200 code does nothing: the list stays unbound and no message is shown.
                if (followList.getCode()==200){
                    if (followList.getData().getData().size()>0){
                        // The ListView is looked up and bound only when data exists; with zero
                        // entries it keeps no adapter and the toast "暂无关注记录" (no follow records)
                        // appears.
                        guanzhu_list_view = findViewById(R.id.guanzhu_list_view);
                        adapter=new GuanZhuAdaptor(GuanZhuActivity.this, followList.getData().getData());
                        guanzhu_list_view.setAdapter(adapter);
                    }else {
                        Toast.makeText(GuanZhuActivity.this, "暂无关注记录", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String errorDes) {
                Toast.makeText(GuanZhuActivity.this, errorDes, Toast.LENGTH_SHORT).show();
            }
        });

        //返回布局
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


}
