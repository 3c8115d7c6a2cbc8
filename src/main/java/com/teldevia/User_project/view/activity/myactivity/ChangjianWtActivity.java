/*
 * Fetches a list of entries from a remote endpoint and shows it in a ListView. onCreate reads the
 * saved token from the private "user" preferences and posts it to the problem endpoint through
 * HttpTool. A reply with code 200 and a non-empty data list gets a ChangjianWtAdaptor over that
 * list, and an error shows its message as a toast. The list has no adapter while the request is
 * pending, or when the code is not 200 or the list is empty.
 */
package com.teldevia.User_project.view.activity.myactivity;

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
import com.teldevia.User_project.adaptor.MyAdapter.ChangjianWtAdaptor;
import com.teldevia.User_project.entity.ChangJianWtBean;
import com.teldevia.User_project.entity.MyBean.XuanZeJiShiBean;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

public class ChangjianWtActivity extends BaseActivity {
    private List<XuanZeJiShiBean.DataBean> xuanzebean;
    private ListView xuanze_jishi_list;
    private ChangjianWtAdaptor adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjwt_activity);
        SharedPreferences sp = getSharedPreferences("user",MODE_PRIVATE);
        // With no saved token, the empty string is sent, and the server's reply decides what
        // happens.
        String token = sp.getString("token","");

        xuanze_jishi_list=findViewById(R.id.xuanze_jishi_list);
        HttpParams params=new HttpParams();
        params.put("token",token);
        HttpTool.getInstance()
                .setActivity(this)
                .post("https://service.example/web/my/problem", params, ChangJianWtBean.class,false, new RequestResultCallBackListener<ChangJianWtBean>() {
                    @Override
                    public void requestResultCallBackSuccess(ChangJianWtBean resultBean) {
                        int code = resultBean.getCode();
                        if (code ==200){
                            if (resultBean.getData().size() >0){
                                // Each successful reply gets a new adapter built directly over
                                // that reply's data list.
                                adapter=new ChangjianWtAdaptor(ChangjianWtActivity.this,resultBean.getData());
                                xuanze_jishi_list.setAdapter(adapter);
                            }
                        }
                    }
                    @Override
                    public void requestResultCallBackError(String message) {
                        // An error only shows a short toast; the list stays empty and nothing
                        // retries the request.
                        Toast.makeText(ChangjianWtActivity.this, message, Toast.LENGTH_SHORT).show();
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
