/*
 * Binds in-progress orders to list rows. Each bind attaches four listeners that capture that row's
 * order. Three of them open other screens and pass order data as Intent extras. The fourth posts
 * the token and order id through HttpTool. On code 200 it removes the order from the list held by
 * reference and calls notifyDataSetChanged, so the caller's own list shrinks too. Because rows can
 * disappear this way, positions and ids shift after each completed order.
 */
package com.teldevia.User_project.adaptor.WaybillCenterAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.OrderJxBean;
import com.teldevia.User_project.view.activity.OrderActivity.JinXingOrderDetilsActivity;
import com.teldevia.User_project.view.activity.OrderActivity.TuiKuanOrderActivity;
import com.teldevia.User_project.view.activity.OrderActivity.UpdateOrderActivity;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

/**
 * Lists orders in progress. Each row offers details, edit, refund, and a complete button that
 * posts to the server using the token.
 */
public class OngoingAdaptor extends BaseAdapter {
    private List<OrderJxBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;
    private Context context;
    private String token;

    /**
     * The token is stored as given and sent on every completion request. The list is kept by
     * reference, not copied.
     */
    public OngoingAdaptor(Context context, List<OrderJxBean.DataBeanX.DataBean> mList, String token) {
        this.context = context;
        this.mList = mList;
        this.token=token;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids shift when a completed order is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views looked up. A recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.ongoing_order_list_item, null);
            holder.shi_jian = (TextView) convertView.findViewById(R.id.shi_jian);
            holder.yundan_zt = (TextView) convertView.findViewById(R.id.yundan_zt);
            holder.shili_tu = (ImageView) convertView.findViewById(R.id.shili_tu);
            holder.project_name = (TextView) convertView.findViewById(R.id.start_address_name);
            holder.dan_jia = (TextView) convertView.findViewById(R.id.dan_jia);
            holder.fuwu_time = (TextView) convertView.findViewById(R.id.start_address_time);
            holder.order_numb = (TextView) convertView.findViewById(R.id.order_numb);
            holder.zong_jiage = (TextView) convertView.findViewById(R.id.zong_jiage);
            holder.tui_kuan_but = (TextView) convertView.findViewById(R.id.tui_kuan_but);
            holder.xiugai_order_but = (TextView) convertView.findViewById(R.id.xiugai_order_but);
            holder.wancheng_but = (TextView) convertView.findViewById(R.id.wancheng_but);
            holder.jx_order_details=(LinearLayout) convertView.findViewById(R.id.jx_order_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The order is final so every listener below captures the order for this bind. A recycled
        // row's listeners are replaced on each bind.
        final OrderJxBean.DataBeanX.DataBean model = mList.get(position);
        holder.jx_order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The details screen receives the id under the key id, while the edit and refund
                // screens below use the key orderid.
                intent.putExtra("id",""+model.getId());
                intent.setClass(context, JinXingOrderDetilsActivity.class);
                context.startActivity(intent);
            }
        });
        holder.xiugai_order_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回一个订单的id参数；
                Intent intent = new Intent();
                intent.putExtra("orderid",""+model.getId());
                // The assigned artificer's id is also sent as a string, alongside the order id.
                intent.putExtra("artificer_id",""+model.getArtificerId());
                intent.setClass(context,UpdateOrderActivity.class);
                context.startActivity(intent);
            }
        });
        holder.tui_kuan_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("orderid",""+model.getId());
                // Besides the id, the refund screen gets the image, project name, service time and
                // price, read from the same getters the row displays.
                intent.putExtra("tupian",model.getImage());
                intent.putExtra("project_name",model.getProjectName());
                intent.putExtra("yuding_time",model.getServerTimeQuantum());
                intent.putExtra("jiage",model.getPrice());
                intent.setClass(context, TuiKuanOrderActivity.class);
                context.startActivity(intent);
            }
        });
        holder.wancheng_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values go in as strings. The id is turned into text by concatenating it
                // with an empty string.
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", ""+model.getId());
                // The response is parsed as a Gson JsonObject. The success callback receives that
                // object, and the error callback receives a message string.
                HttpTool.getInstance().post("https://api.shop.example/web/Orders/orderComplete", params,
                        JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject jsonObject) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message.
                        int code = jsonObject.get("code").getAsInt();
                        if (200 == code) {
                            // The completed order is no longer in progress, so its row goes.
                            mList.remove(model);
                            // The order is removed by object rather than by position, so the right
                            // row goes even if other rows moved after this listener was bound. The
                            // notify call then redraws the list with the smaller count.
                            notifyDataSetChanged();
                            Toast.makeText(context, "已完成",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, jsonObject.get("msg").getAsString(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String msg) {
                        // The error message is shown to the user unchanged.
                        Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        Glide.with(context).load(model.getImage()).into(holder.shili_tu);
        holder.shi_jian.setText(model.getAddTime());
        // Status 1 and status 2 get separate labels. Any other status leaves the label's earlier
        // text in place.
        if (model.getStatus()==1){
            holder.yundan_zt.setText("进行中(未到达)");
        } else if (model.getStatus()==2) {
            holder.yundan_zt.setText("进行中(已到达)");
        }
        holder.dan_jia.setText(model.getPrice());
        holder.project_name.setText(model.getProjectName());
        holder.fuwu_time.setText("服务时间："+model.getServerTimeQuantum());
        holder.order_numb.setText("订单编号："+model.getOrder());
        holder.zong_jiage.setText("¥"+model.getMoney());
        return convertView;
    }

    /**
     * Caches the row's views, including the four tap targets, so a recycled row can be bound again
     * without new lookups.
     */
    class ViewHolder {
        public TextView recipient_people_phone;
        public TextView shi_jian;
        public TextView yundan_zt;
        public ImageView shili_tu;
        public TextView project_name;
        public TextView dan_jia;
        public TextView fuwu_time;
        public TextView order_numb;
        public TextView zong_jiage;
        public TextView tui_kuan_but;
        public TextView xiugai_order_but;
        public TextView wancheng_but;
        public LinearLayout jx_order_details;
    }
}
