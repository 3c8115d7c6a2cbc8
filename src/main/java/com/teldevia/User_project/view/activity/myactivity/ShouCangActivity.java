/*
 * Shows the user's collected items. On creation it asks collectList for page 1 with a limit of
 * 500, using the stored token, and fills a ListView through ShouCangAdaptor. Only one page is
 * requested, so entries past the 500th are not loaded. An empty list gives a toast, and a reply
 * whose code is not 200 leaves the screen blank.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Context;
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
import com.teldevia.User_project.adaptor.MyAdapter.ShouCangAdaptor;
import com.teldevia.User_project.entity.MyBean.ShouCangBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class ShouCangActivity extends BaseActivity {
   private ListView dai_jie_dan_list,guanzhu_list_view;
   private List<ShouCangBean> yundanlist = new ArrayList<>();
    private ShouCangAdaptor adapter;
    private RelativeLayout add_car_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoucang_activity);
        SharedPreferences sharedPreferences = getSharedPreferences("user",Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token","");
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("page","1");
        params.put("limit","500");
        HttpTool.getInstance().setActivity(ShouCangActivity.this).post("https://api.service.example/web/my/collectList", params, ShouCangBean.class, false, new RequestResultCallBackListener<ShouCangBean>() {
            @Override
            public void requestResultCallBackSuccess(ShouCangBean info) {
               if(info.getCode()== 200){
                   if(info.getData().getData().size()>0){
                       // The ListView is looked up only when there is data, so an empty reply
                       // leaves it as the layout defines it.
                       guanzhu_list_view=(ListView)findViewById(R.id.guanzhu_list_view);
                       // The adapter gets the list from the reply directly, and there is no
                       // refresh path, so this snapshot stays until the screen is reopened.
                       adapter = new ShouCangAdaptor(ShouCangActivity.this,info.getData().getData());
                       guanzhu_list_view.setAdapter(adapter);
                   }else {
                       Toast.makeText(ShouCangActivity.this,"暂无收藏记录",Toast.LENGTH_SHORT).show();
                   }
               }
            }
            @Override
            public void requestResultCallBackError(String msg) {
                Toast.makeText(ShouCangActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
        LinearLayout return_one_layer = (LinearLayout)findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
