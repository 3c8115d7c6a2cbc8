/*
 * Shows cancelled service orders as read-only list rows, with no click handling. Count and item
 * lookup read straight from the list given to the constructor, so they follow that list as it
 * currently stands. getView inflates the row layout only when no recycled row is offered, caches
 * the child views in a ViewHolder kept as the row's tag, and then fills those views from the order
 * at that position.
 */
package com.teldevia.User_project.adaptor.WaybillCenterAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.OrderQxBean;

import java.util.List;

public class CancelShouHoAdaptor extends BaseAdapter {
    private List<OrderQxBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public CancelShouHoAdaptor(Context context, List<OrderQxBean.DataBeanX.DataBean> mList) {
        this.context=context;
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
        // The position doubles as the id, so an order's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once. A reused row brings its holder back through the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.cancel_shouho_list_item, null);
            holder.shi_jian=(TextView)convertView.findViewById(R.id.shi_jian);
            holder.yundan_zt=(TextView)convertView.findViewById(R.id.yundan_zt);
            holder.shili_tu=(ImageView)convertView.findViewById(R.id.shili_tu);
            // The project name goes into the view with id start_address_name, and the service time
            // goes into start_address_time.
            holder.project_name=(TextView)convertView.findViewById(R.id.start_address_name);
            holder.dan_jia=(TextView)convertView.findViewById(R.id.dan_jia);
            holder.fuwu_time=(TextView)convertView.findViewById(R.id.start_address_time);
            holder.order_numb=(TextView)convertView.findViewById(R.id.order_numb);
            holder.zong_jiage=(TextView)convertView.findViewById(R.id.zong_jiage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderQxBean.DataBeanX.DataBean model = mList.get(position);

        // Glide loads the image from the order's image value into the thumbnail and does not block
        // this call.
        Glide.with(context).load(model.getImage()).into(holder.shili_tu);
        holder.shi_jian.setText(model.getAdd_time());
        // The status label is written only when status is -1. For any other status, the label
        // keeps whatever text the layout or this row's earlier binding left there.
        if (model.getStatus()==-1){
            holder.yundan_zt.setText("取消订单");
        }
        holder.dan_jia.setText(model.getPrice());
        holder.project_name.setText(model.getProject_name());
        holder.fuwu_time.setText("服务时间："+model.getServer_time_quantum());
        holder.order_numb.setText("订单编号"+model.getOrder());
        holder.zong_jiage.setText("¥"+model.getMoney());
        return convertView;
    }

    /**
     * Holds one row's looked-up child views, so a reused row skips the findViewById calls.
     */
    class ViewHolder {
        public RelativeLayout yuyue_item;
        public TextView recipient_people_phone;
        public TextView shi_jian;
        public TextView yundan_zt;
        public ImageView shili_tu;
        public TextView project_name;
        public TextView dan_jia;
        public TextView fuwu_time;
        public TextView order_numb;
        public TextView zong_jiage;
    }
}
