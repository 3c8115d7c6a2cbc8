/*
 * Lets the user pick one entry from a list fetched with the saved token and hands the choice back
 * to the caller. The list loads once in onCreate. When the response has code 200 and at least one
 * item, an adapter and an item click listener are installed on the ListView. Tapping an item sets
 * RESULT_OK with orderId, jsId and name extras and closes the screen, so the caller has to start
 * this activity for a result to read them.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.MyAdapter.XuanZeJiShiAdaptor;
import com.teldevia.User_project.entity.MyBean.XuanZeJiShiBean;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

public class XuanZeJiShiActivity extends BaseActivity {
    private ListView xuanze_jishi_list;
    private XuanZeJiShiAdaptor adapter;
    private List<XuanZeJiShiBean.DataBean> xuanzebean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

      setContentView(R.layout.xuanzejishi_activity);

        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        //获取用户保存的token
        final String token = sp.getString("token", "");

        Intent intent = this.getIntent();
        //接收项目id
        String projectId = intent.getStringExtra("project_id");



        xuanze_jishi_list = (ListView) findViewById(R.id.xuanze_jishi_list);

                HttpParams params = new HttpParams();
                // The request carries only the saved token.
                params.put("token",token);

                HttpTool.getInstance().setActivity(XuanZeJiShiActivity.this).post("https://api.service.example/web/my/reportArtificer", params, XuanZeJiShiBean.class, false, new RequestResultCallBackListener<XuanZeJiShiBean>() {
                    @Override
                    public void requestResultCallBackSuccess(XuanZeJiShiBean xuanZeJiShiBean) {
                        if(xuanZeJiShiBean.getCode()==200){
                            // With an empty list no adapter is set, so the ListView shows nothing
                            // and no message appears.
                            if(xuanZeJiShiBean.getData().size()>0) {

                                adapter = new XuanZeJiShiAdaptor(XuanZeJiShiActivity.this, xuanZeJiShiBean.getData());
                                // The listener is created inside the callback so it can reach the
                                // same data list passed to the adapter; position indexes straight
                                // into that list.
                                xuanze_jishi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        XuanZeJiShiBean.DataBean dataBean = xuanZeJiShiBean.getData().get(position);
                                        // jsId is turned into a String by appending "", so the
                                        // caller must read it with getStringExtra.
                                        setResult(RESULT_OK, new Intent()
                                                        .putExtra("orderId", dataBean.getOrder())
                                                        .putExtra("jsId", dataBean.getArtificer_id() + "")
                                                        .putExtra("name", dataBean.getArtificer_name())
                                        );
                                        XuanZeJiShiActivity.this.finish();
                                    }
                                });
                                xuanze_jishi_list.setAdapter(adapter);
                            }

                        }
                    }

                    @Override
                    public void requestResultCallBackError(String message) {
                        // When the request fails, this shows HttpTool's message, and the list
                        // stays without an adapter.
                        Toast.makeText(XuanZeJiShiActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });


        // Closing here sets no result, so the caller receives RESULT_CANCELED with no extras.
        LinearLayout returnOneLayer = (LinearLayout) findViewById(R.id.return_one_layer);
        returnOneLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });



    }
}
