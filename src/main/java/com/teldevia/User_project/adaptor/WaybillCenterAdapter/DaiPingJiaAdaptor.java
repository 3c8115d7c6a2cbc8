/*
 * Shows orders that are waiting for a review as list rows, with two tap targets per row that open
 * other screens. The adapter wraps the list given to its constructor. getView reuses a recycled
 * row's ViewHolder and then, on every bind, attaches two click listeners that capture the order at
 * that position. Tapping the details area opens the review-order details screen, and tapping the
 * review button opens the add-review screen. Both pass the order id as a string extra named
 * orderid.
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

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.OrderPjBean;
import com.teldevia.User_project.view.activity.OrderActivity.PingJiaAddActivity;
import com.teldevia.User_project.view.activity.OrderActivity.PingJiaOrderDetilsActivity;

import java.util.List;

public class DaiPingJiaAdaptor extends BaseAdapter {
    private List<OrderPjBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public DaiPingJiaAdaptor(Context context, List<OrderPjBean.DataBeanX.DataBean> mList) {
        this.context = context;
        this.mList = mList;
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
        // The position is used as the id, so ids are not tied to particular orders.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a fresh row. A recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.dai_pingjia_list_item, null);
            holder.shi_jian = (TextView) convertView.findViewById(R.id.shi_jian);
            holder.yundan_zt = (TextView) convertView.findViewById(R.id.yundan_zt);
            holder.shili_tu = (ImageView) convertView.findViewById(R.id.shili_tu);
            holder.project_name = (TextView) convertView.findViewById(R.id.start_address_name);
            holder.dan_jia = (TextView) convertView.findViewById(R.id.dan_jia);
            holder.fuwu_time = (TextView) convertView.findViewById(R.id.start_address_time);
            holder.order_numb = (TextView) convertView.findViewById(R.id.order_numb);
            holder.zong_jiage = (TextView) convertView.findViewById(R.id.zong_jiage);
            holder.pingjia_button = (TextView) convertView.findViewById(R.id.pingjia_button);
            holder.jx_order_details=(LinearLayout)convertView.findViewById(R.id.jx_order_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners are replaced on every bind, so a recycled row always acts on the order it
        // now shows and not on the one it showed before.
        final OrderPjBean.DataBeanX.DataBean model = mList.get(position);
        holder.jx_order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                // Concatenating with an empty string stores the id as a String extra. For example,
                // id 42 is sent as "42".
                intent1.putExtra("orderid", "" + model.getId());
                intent1.setClass(context, PingJiaOrderDetilsActivity.class);
                context.startActivity(intent1);
            }
        });
        holder.pingjia_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The review screen gets the same orderid key and string form as the details
                // screen above.
                intent.putExtra("orderid",""+model.getId());
                intent.setClass(context,PingJiaAddActivity.class);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(model.getImage()).into(holder.shili_tu);
        holder.shi_jian.setText(model.getAdd_time());
        // The label is written only for status 3. Other statuses leave the label's earlier text in
        // place.
        if (model.getStatus()==3){
            holder.yundan_zt.setText("待评价");
        }
        holder.dan_jia.setText(model.getPrice());
        holder.project_name.setText(model.getProject_name());
        holder.fuwu_time.setText("服务时间：" + model.getServer_time_quantum());
        holder.order_numb.setText("订单编号：" + model.getOrder());
        holder.zong_jiage.setText("¥" + model.getMoney());
        return convertView;
    }

    /**
     * Caches the row's views, including the two tap targets, so a recycled row can be bound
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
        public TextView pingjia_button;
        public LinearLayout jx_order_details;
    }
}
