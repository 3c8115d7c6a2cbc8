/*
 * Shows money records grouped into sections. Each row has a title holding the group's time and a
 * nested ListView whose adapter is a MingXiAdaptor over that group's entries. The outer list
 * decides which groups appear and in what order, and each inner adapter shows only the entries of
 * its own group.
 */
package com.teldevia.User_project.adaptor.FenXiaoMingXiAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.ShouYiBean;

import java.util.List;

public class TiXianAdaptor extends BaseAdapter {
    private Context context;

    private List<ShouYiBean.DataBean.DataBeanX> mList;
    private LayoutInflater mInflater;

    public TiXianAdaptor(Context context, List<ShouYiBean.DataBean.DataBeanX> mList) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_mingxi_first, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            // The nested list is looked up by the recycler_view id but cast to ListView, so the
            // layout must declare a ListView under that id or the cast fails.
            holder.mingxi_list = (ListView) convertView.findViewById(R.id.recycler_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShouYiBean.DataBean.DataBeanX dataBeanX = mList.get(position);
        holder.title_tv.setText(dataBeanX.time);
        // A new inner adapter is built on every bind, because a recycled row's nested list would
        // otherwise keep showing the entries of the group it displayed last.
        MingXiAdaptor adaptor = new MingXiAdaptor(context,dataBeanX.data);
        holder.mingxi_list.setAdapter(adaptor);
        return convertView;
    }

     class ViewHolder {
      public TextView title_tv;
    public ListView mingxi_list;
    }
}
