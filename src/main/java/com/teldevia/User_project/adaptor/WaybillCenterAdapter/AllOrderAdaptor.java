/*
 * Builds each row of an order list from the order data and wires the row's buttons to order
 * actions. getView reuses row views through a tagged ViewHolder, then binds fresh click listeners
 * that capture that row's order. The edit, details, review and refund buttons open other screens
 * with the order's id and fields as extras. The complete and delete buttons post the order id with
 * the token given at construction and show a toast with the result. After the listeners, the row's
 * image, time, status label, button groups, price, project name, service time, order number and
 * total are filled in.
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
import com.teldevia.User_project.entity.AllOrderBean;
import com.teldevia.User_project.view.activity.OrderActivity.JinXingOrderDetilsActivity;
import com.teldevia.User_project.view.activity.OrderActivity.PingJiaAddActivity;
import com.teldevia.User_project.view.activity.OrderActivity.TuiKuanOrderActivity;
import com.teldevia.User_project.view.activity.OrderActivity.UpdateOrderActivity;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

public class AllOrderAdaptor extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference and changed here only by a successful delete; it must not be
     * null because getCount reads its size directly.
     */
    private List<AllOrderBean.DataBeanX.DataBean> mList;
    private Context context;
    /**
     * Sent as the token parameter with every complete and delete request.
     */
    private String token;

    public AllOrderAdaptor(Context con, List<AllOrderBean.DataBeanX.DataBean> list, String token) {
        context = con;
        mList = list;
        this.token = token;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they shift when a row above is deleted.
        return i;
    }

    /**
     * Holds the row's views so a reused row skips the findViewById lookups; it is stored as the
     * row view's tag.
     */
    class ViewHolder {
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
        public TextView shanchu_dd_but;
        public TextView pingjia_but;
        public LinearLayout jin_xing_zhong_but;
        public LinearLayout dai_ping_jia_but;
        public LinearLayout guanbi_order_but;
        public LinearLayout jx_order_details;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.all_order_list_item, null);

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
            holder.shanchu_dd_but = (TextView) convertView.findViewById(R.id.shanchu_dd_but);
            holder.pingjia_but = (TextView) convertView.findViewById(R.id.pingjia_but);
            holder.jin_xing_zhong_but = (LinearLayout) convertView.findViewById(R.id.jin_xing_zhong_but);
            holder.dai_ping_jia_but = (LinearLayout) convertView.findViewById(R.id.dai_ping_jia_but);
            holder.guanbi_order_but = (LinearLayout) convertView.findViewById(R.id.guanbi_order_but);
            holder.jx_order_details = (LinearLayout) convertView.findViewById(R.id.jx_order_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The order is captured as final so every listener below acts on this row's order even if
        // the list shifts later; the listeners are replaced on each call, so a recycled row never
        // acts for the order it showed before.
        final AllOrderBean.DataBeanX.DataBean bean = mList.get(position);
        // Opens the edit screen with the order id and the artificer id, both as strings.
        holder.xiugai_order_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // String concatenation turns the ids into String extras, so the receiving screens
                // read them as strings.
                intent.putExtra("orderid",""+bean.getId());
                intent.putExtra("artificer_id",""+bean.getArtificerId());
                intent.setClass(context, UpdateOrderActivity.class);
                context.startActivity(intent);
            }
        });
        holder.jx_order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The details screen takes the id under the key "id", not "orderid" as the other
                // screens do.
                intent.putExtra("id",""+bean.getId());
                intent.setClass(context, JinXingOrderDetilsActivity.class);
                context.startActivity(intent);
            }
        });


        // Opens the review screen with only the order id.
        holder.pingjia_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("orderid",""+bean.getId());
                intent.setClass(context, PingJiaAddActivity.class);
                context.startActivity(intent);
            }
        });
        holder.tui_kuan_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The refund screen also gets the image, project name, booked time and price,
                // under the keys shown.
                intent.putExtra("orderid",""+bean.getId());
                intent.putExtra("tupian",bean.getImage());
                intent.putExtra("project_name",bean.getProjectName());
                intent.putExtra("yuding_time",bean.getServerTimeQuantum());
                intent.putExtra("jiage",bean.getPrice());
                intent.setClass(context, TuiKuanOrderActivity.class);
                context.startActivity(intent);

            }
        });
        holder.wancheng_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two parameters as the delete request: the constructor's token and the order
                // id as a string.
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", bean.getId()+"");
                // Only a response with code 200 counts as success. Any other code shows the
                // server's message. The list itself is not changed, so the redraw uses the same
                // order data.
                HttpTool.getInstance().post("https://api.example/web/Orders/orderComplete", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject response) {
                        if (200 == response.get("code").getAsInt()) {

                            notifyDataSetChanged();
                            Toast.makeText(context,"已完成",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,response.get("msg").getAsString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void requestResultCallBackError(String error) {
                        // A failed request shows the error text and leaves the row as it was.
                        Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        holder.shanchu_dd_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", bean.getId()+"");
                HttpTool.getInstance().post("https://api.example/web/Orders/orderDel", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject response) {
                        // Any code other than 200 changes nothing and shows no message; a failed
                        // request shows the error text.
                        if (200 == response.get("code").getAsInt()) {

                            // Removes this row's order, wherever the list has shifted it before the
                            // response arrives. The removal must come before notifyDataSetChanged
                            // so the ListView sees the new count.
                            mList.remove(bean);
                            notifyDataSetChanged();
                            Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void requestResultCallBackError(String error) {
                        Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        // Glide replaces any earlier load aimed at this recycled ImageView, so the row does not
        // keep the previous order's picture.
        Glide.with(context).load(bean.getImage()).into(holder.shili_tu);
        holder.shi_jian.setText(bean.getAddTime());
        // Status codes map to labels. Only 3, 4 and 6 show a button group; all other statuses, and
        // unknown ones, show none, as a new row does. An unknown status leaves the label as the
        // row already had it.
        holder.jin_xing_zhong_but.setVisibility(View.GONE);
        holder.dai_ping_jia_but.setVisibility(View.GONE);
        holder.guanbi_order_but.setVisibility(View.GONE);
        if (bean.getStatus() == 0) {
            holder.yundan_zt.setText("待付款");
        } else if (bean.getStatus() == 1) {
            holder.yundan_zt.setText("进行中(未到达)");
        }
        else if (bean.getStatus() == 2) {
            holder.yundan_zt.setText("进行中(已到达)");
        }else if (bean.getStatus() == 3) {
            holder.yundan_zt.setText("待评价");
            holder.dai_ping_jia_but.setVisibility(View.VISIBLE);
            holder.jin_xing_zhong_but.setVisibility(View.GONE);
            holder.guanbi_order_but.setVisibility(View.GONE);
        } else if (bean.getStatus() == 4) {
            holder.yundan_zt.setText("已完成");
            holder.dai_ping_jia_but.setVisibility(View.GONE);
            holder.guanbi_order_but.setVisibility(View.VISIBLE);
            holder.jin_xing_zhong_but.setVisibility(View.GONE);
        } else if (bean.getStatus() == 5) {
            holder.yundan_zt.setText("退款订单");
        } else if (bean.getStatus() == 6) {
            holder.yundan_zt.setText("已关闭");
            holder.dai_ping_jia_but.setVisibility(View.GONE);
            holder.jin_xing_zhong_but.setVisibility(View.GONE);
            holder.guanbi_order_but.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == -1) {
            holder.yundan_zt.setText("取消订单");
        }
        // Each text field is written on every call, so a recycled row carries no value from the
        // order it showed before; the service time, order number and total get a fixed prefix
        // before the value.
        holder.dan_jia.setText(bean.getPrice());
        holder.project_name.setText(bean.getProjectName());
        holder.fuwu_time.setText("服务时间："+bean.getServerTimeQuantum());
        holder.order_numb.setText("订单编号："+bean.getOrder());
        holder.zong_jiage.setText("¥"+bean.getMoney());
        return convertView;
    }


}
