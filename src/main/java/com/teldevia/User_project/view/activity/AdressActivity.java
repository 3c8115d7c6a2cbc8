/*
 * Shows the signed-in user's saved addresses in a vertical list and returns the tapped entry to
 * the caller as the activity result. onCreate reads the token from the "user" preferences, wires
 * the views and adapter, then calls setData; onResume calls setData again, so the list is fetched
 * afresh whenever the screen returns to the foreground, for example after AddAdressActivity
 * closes. Each setData response replaces the adapter's whole data set and switches between
 * wu_shuju_xs and address_list depending on whether anything came back.
 */
package com.teldevia.User_project.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.AddressNewAdapter;
import com.teldevia.User_project.entity.AddressBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;

public class AdressActivity extends BaseActivity {
    /**
     * Created with the field and attached in onCreate before setData first runs, so the request
     * callbacks always find it attached to address_list.
     */
    private AddressNewAdapter addressAdapter=new AddressNewAdapter();
    private RecyclerView address_list;
    private String artificer_id;
    private LinearLayout wu_shuju_xs;
    private TextView xinzeng_address;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity);
        //读取登录成功时的缓存
        SharedPreferences readuserdata = getSharedPreferences("user", MODE_PRIVATE);
        //读取token缓存，如果没有则为空
        token = readuserdata.getString("token", "");
        address_list=findViewById(R.id.address_list);
        wu_shuju_xs=findViewById(R.id.wu_shuju_xs);
        Intent intent=getIntent();
        String project_id=intent.getStringExtra("project_id");
        String specs_id=intent.getStringExtra("specs_id");
        String specs_name=intent.getStringExtra("specs_name");
        artificer_id=intent.getStringExtra("artificer_id");
        String jishi_xm=intent.getStringExtra("jishi_xm");
        String jishi_tx=intent.getStringExtra("jishi_tx");
        String num=intent.getStringExtra("num");
        String coupon_id=intent.getStringExtra("coupon_id");
        String y_time=intent.getStringExtra("y_time");
        String yuji_jiage=intent.getStringExtra("yuji_jiage");
        xinzeng_address=findViewById(R.id.xinzeng_address);
        xinzeng_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen without asking for a result; a newly added entry appears
                // because onResume calls setData when this screen is shown again.
                startActivity(new Intent(AdressActivity.this,AddAdressActivity.class));
            }
        });
        address_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        address_list.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns the item at the tapped position of the adapter's current list under the
                // "data" extra, then closes so the caller receives it.
                setResult(RESULT_OK,new Intent().putExtra("data",addressAdapter.getData().get(position)));
                finish();
            }
        });

        LinearLayout back=findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On first start this call and the one in onResume both run, so two list requests go out.
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }
    void setData(){
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page","1");
        // Page 1 with limit 500 asks for up to 500 entries in one request; no further pages are
        // requested here.
        params.put("limit", "500");
        HttpTool.getInstance().setActivity(this).post("https://api.service.example/web/my/addressList", params, AddressBean.class, false, new RequestResultCallBackListener<AddressBean>() {
            @Override
            public void requestResultCallBackSuccess(AddressBean bean) {
                // Code 200 fills the list with the returned entries: 3 entries show address_list
                // and hide wu_shuju_xs, 0 entries do the reverse. Any other code empties the list
                // and shows wu_shuju_xs.
                if(bean.getCode()==200){
                    addressAdapter.setNewData(bean.getData().getData());
                    if(bean.getData().getData().size()>0){
                        wu_shuju_xs.setVisibility(View.GONE);
                        address_list.setVisibility(View.VISIBLE);
                    }else{
                        wu_shuju_xs.setVisibility(View.VISIBLE);
                        address_list.setVisibility(View.GONE);
                    }
                }else{
                    addressAdapter.setNewData(new ArrayList<>());
                    wu_shuju_xs.setVisibility(View.VISIBLE);
                    address_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                // Only the list is emptied and the message shown; the visibility of wu_shuju_xs
                // and address_list is left as it was.
                addressAdapter.setNewData(new ArrayList<>());
                Toast.makeText(AdressActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
