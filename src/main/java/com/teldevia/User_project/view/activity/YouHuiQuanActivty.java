/*
 * Lists the coupons that can be used for an order amount, and returns the one the user taps.
 * onCreate wires the adapter and click handler, then posts token, price, page 1 and limit 500 to
 * the usable-coupon endpoint. On code 200 the list replaces the adapter data, and the empty-state
 * text is shown or hidden by the list size. Tapping an item returns RESULT_OK with the coupon
 * under "data" and finishes. The back row finishes without a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.teldevia.User_project.view.activity;

import android.content.Context;
import android.content.Intent;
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
import com.teldevia.User_project.adaptor.YouHuiQuanAdapter;
import com.teldevia.User_project.entity.MyBean.WeiShiYongYouHuiJuanBean;
import com.teldevia.User_project.utils.URLS;
import com.zhouyou.http.model.HttpParams;

/**
 * 下单时选优惠券：按订单金额 "price" 取当前可用的优惠券列表，点一张即把它作为 "data" 返回下单页。
 */
public class YouHuiQuanActivty extends BaseActivity {
    /**
     * Created when the field is set up, so the click listener and the response callback work on
     * the same adapter and its data list.
     */
    private YouHuiQuanAdapter adapter = new YouHuiQuanAdapter();
    private TextView no_data_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youhuiquan_xuanze_activity);
        String price = getIntent().getStringExtra("price");
        // Gives an empty string when the user has no saved token.
        String token = getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");

        no_data_tv = (TextView) findViewById(R.id.no_data_tv);
        RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes the list last passed to setNewData. putExtra accepts the item,
                // so its type is Serializable or Parcelable.
                intent.putExtra("data", adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        LinearLayout return_one_layer = (LinearLayout) findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller gets RESULT_CANCELED and no "data"
                // extra.
                finish();
            }
        });

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("price", price);
        params.put("page", "1");
        // Only one page of up to 500 coupons is asked for, and no later page is ever requested.
        params.put("limit", "500");
        HttpTool.getInstance().setActivity(this).post(URLS.INTERFACE_FRONT_URL + URLS.KESHIYONG, params, WeiShiYongYouHuiJuanBean.class, false, new RequestResultCallBackListener<WeiShiYongYouHuiJuanBean>() {
            @Override
            public void requestResultCallBackSuccess(WeiShiYongYouHuiJuanBean bean) {
                if (bean.getCode() == 200) {
                    // The outer data object wraps the actual list, which is why getData() is
                    // called twice.
                    adapter.setNewData(bean.getData().getData());
                    // For example, an empty list shows no_data_tv and three coupons hide it. A
                    // non-200 reply changes neither the list nor the text.
                    no_data_tv.setVisibility(bean.getData().getData().size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(YouHuiQuanActivty.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
