/*
 * Shows report records read-only: each row has a time, an image loaded with Glide, a name, a
 * reason, an order number and a status label that is set only for status 2. Unlike the two other
 * report adapters, this one takes no token and attaches no click handler, so nothing here ever
 * changes the list. It simply mirrors whatever list the caller passes in.
 */
package com.teldevia.User_project.adaptor.ComplaintsReportAdapter;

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
import com.teldevia.User_project.entity.MyBean.JuBaoYiChuLiBean;

import java.util.List;

public class YiChuLiAdaptor extends BaseAdapter {
    private Context context;

    /**
     * The caller's list, held by reference; changes made elsewhere show only after the caller
     * notifies the adapter.
     */
    private List<JuBaoYiChuLiBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    public YiChuLiAdaptor(Context context, List<JuBaoYiChuLiBean.DataBeanX.DataBean> mList) {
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
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no recycled row is offered; the holder kept in the tag avoids
            // repeating the view lookups on reuse.
            convertView = mInflater.inflate(R.layout.yi_chuli_list_item, null);
            holder.tousu_time = (TextView) convertView.findViewById(R.id.tousu_time);
            holder.tousu_zt = (TextView) convertView.findViewById(R.id.tousu_zt);
            holder.js_tu = (ImageView) convertView.findViewById(R.id.js_tu);
            holder.jishi_name = (TextView) convertView.findViewById(R.id.jishi_name);
            holder.tousu_yuanyin = (TextView) convertView.findViewById(R.id.tousu_yuanyin);
            holder.tousu_order = (TextView) convertView.findViewById(R.id.tousu_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JuBaoYiChuLiBean.DataBeanX.DataBean bean = mList.get(position);
        holder.tousu_time.setText(bean.getAdd_time());
        // Status 2 is the only value that sets a label here.
        if(bean.getStatus()==2){
            holder.tousu_zt.setText("已处理");
        }
        // Calling into() on a reused view replaces any earlier Glide load for it, so a recycled
        // row doesn't end up with the previous record's image.
        Glide.with(context).load(bean.getArtificer_image()).into(holder.js_tu);
        holder.jishi_name.setText("技师名称:"+bean.getArtificer_name());
        holder.tousu_yuanyin.setText("举报原因:"+bean.getLabel_name());
        holder.tousu_order.setText("订单编号："+bean.getOrder());
        return convertView;
    }

     class ViewHolder {
        public ImageView js_tu;
    public TextView jishi_name;
    public TextView tousu_yuanyin;
     public TextView tousu_zt;
        public TextView qu_xiao_but;
      public TextView tousu_time;
      public TextView tousu_order;
         public RelativeLayout yuyue_item;
    }
}
