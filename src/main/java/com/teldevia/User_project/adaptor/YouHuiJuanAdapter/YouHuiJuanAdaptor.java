/*
 * ListView adapter base that inflates youhuijuan_list_item, caches its five TextViews in a
 * ViewHolder stored as the view's tag, and hands each row's item to the subclass's bind.
 * Subclasses read their own bean type and call setQuan, which fills the row using the status text
 * and the grey flag fixed at construction.
 */
package com.teldevia.User_project.adaptor.YouHuiJuanAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldevia.User_project.R;

import java.util.List;

/**
 * 我的优惠券三个列表（未使用、已使用、已过期）共用的一行：面额、使用门槛、券名、有效期和状态。
 * zhiHui 为 true 时面额和状态置灰。子类在 bind 里把自己那种券的字段交给 setQuan。
 */
abstract class YouHuiJuanAdaptor<T> extends BaseAdapter {
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<T> mList;
    private LayoutInflater mInflater;
    private String status;
    private boolean zhiHui;

    YouHuiJuanAdaptor(Context context, List<T> mList, String status, boolean zhiHui) {
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
        this.status = status;
        this.zhiHui = zhiHui;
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
        // The position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder from its tag; only new rows are inflated and have their
        // views looked up.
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
        bind(holder, mList.get(position));
        return convertView;
    }

    abstract void bind(ViewHolder holder, T bean);

    /**
     * Example: man "0" shows 无门槛 and man "100" shows 满100可用; the dates are joined as start + 至 +
     * end.
     */
    void setQuan(ViewHolder holder, String jian, String man, String name, String startTime, String endTime) {
        holder.money.setText(jian);
        // man 为 "0" 时无门槛
        if ("0".equals(man)) {
            holder.man_tv.setText("无门槛");
        } else {
            holder.man_tv.setText("满" + man + "可用");
        }
        holder.name_tv.setText(name);
        holder.time_tv.setText(startTime + "至" + endTime);
        holder.status_tv.setText(status);
        // Grey is only ever set here, never reset. Each adaptor has a fixed zhiHui, so rows
        // recycled within one list never need the default colour back.
        if (zhiHui) {
            holder.money.setTextColor(0xFF999999);
            holder.status_tv.setTextColor(0xFF999999);
        }
    }

    static class ViewHolder {
        TextView money;
        TextView man_tv;
        TextView name_tv;
        TextView time_tv;
        TextView status_tv;
    }
}
