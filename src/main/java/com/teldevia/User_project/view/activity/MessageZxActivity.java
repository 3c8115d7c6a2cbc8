/*
 * Shows the system message list. At creation it reads the saved token from the "user" preferences
 * and posts it to systemMessage, asking for page 1 with up to 500 entries. When the reply
 * succeeds, it fills the ListView through XiaoXiZxAdaptor. The back layout just finishes the
 * screen.
 */
package com.teldevia.User_project.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.XiaoXiZxAdaptor;
import com.teldevia.User_project.entity.MessageBean;
import com.teldevia.User_project.entity.MyBean.XuanZeJiShiBean;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

public class MessageZxActivity extends BaseActivity {

    private ListView xuanze_jishi_list;
    private XiaoXiZxAdaptor adapter;
    private List<XuanZeJiShiBean.DataBean> xuanzebean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaoxi_zx_activity);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // When no token was stored, the empty default is sent as is; nothing checks it first.
        String token = sharedPreferences.getString("token", "");
        xuanze_jishi_list = findViewById(R.id.xuanze_jishi_list);
        HttpParams paramsxx = new HttpParams();
        paramsxx.put("token", token);
        paramsxx.put("page", "1");
        paramsxx.put("limit", "500");
        HttpTool.getInstance().setActivity(MessageZxActivity.this).post("https://app-server.example/web/index/systemMessage", paramsxx, MessageBean.class, false, new RequestResultCallBackListener<MessageBean>() {
            @Override
            public void requestResultCallBackSuccess(MessageBean bean) {
                // The adapter is attached only for code 200 with at least one entry, so an empty
                // result leaves the list with no adapter. No further page is requested, so entries
                // past the first 500 never appear.
                if (bean.getCode() == 200 && bean.getData().getData().size() > 0) {
                    adapter = new XiaoXiZxAdaptor(MessageZxActivity.this, bean.getData().getData());
                    xuanze_jishi_list.setAdapter(adapter);
                }
            }

            @Override
            public void requestResultCallBackError(String message) {
                Toast.makeText(MessageZxActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });


        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
