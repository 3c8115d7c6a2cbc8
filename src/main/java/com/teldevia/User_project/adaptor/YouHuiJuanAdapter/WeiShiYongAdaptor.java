package com.teldevia.User_project.adaptor.YouHuiJuanAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.WeiShiYongYouHuiJuanBean;

import java.util.List;

/**
 * 我的优惠券“未使用”列表：面额、使用门槛、券名、有效期。
 */
public class WeiShiYongAdaptor extends BaseAdapter {
    private Context context;
    private List<WeiShiYongYouHuiJuanBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    public WeiShiYongAdaptor(Context context, List<WeiShiYongYouHuiJuanBean.DataBeanX.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.youhuijuan_list_item, parent, false);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.man_tv = (TextView) convertView.findViewById(R.id.man_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WeiShiYongYouHuiJuanBean.DataBeanX.DataBean bean = mList.get(position);
        holder.money.setText(bean.getJian());
        // man 为 "0" 时无门槛
        if ("0".equals(bean.getMan())) {
            holder.man_tv.setText("无门槛");
        } else {
            holder.man_tv.setText("满" + bean.getMan() + "可用");
        }
        holder.name_tv.setText(bean.getName());
        holder.time_tv.setText(bean.getStart_time() + "至" + bean.getEnd_time());
        holder.status_tv.setText("未使用");
        return convertView;
    }

    class ViewHolder {
        TextView money;
        TextView man_tv;
        TextView name_tv;
        TextView time_tv;
        TextView status_tv;
    }
}
