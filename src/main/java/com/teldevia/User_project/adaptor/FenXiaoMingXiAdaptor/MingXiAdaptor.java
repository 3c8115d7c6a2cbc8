/*
 * Shows the entries of one group of money records, each row with a signed amount, a time and a
 * name. TiXianAdaptor creates one of these for each of its group rows and passes in that group's
 * own entry list. This adapter therefore reads a list that belongs to the outer data and never
 * modifies it.
 */
package com.teldevia.User_project.adaptor.FenXiaoMingXiAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.ShouYiBean;

import java.util.List;

public class MingXiAdaptor extends BaseAdapter {
    private Context context;

    /**
     * The entry list of a single group, shared with the outer record rather than copied.
     */
    private List<ShouYiBean.DataBean.DataBeanX.DataBeanXX> mList;
    private LayoutInflater mInflater;

    public MingXiAdaptor(Context context, List<ShouYiBean.DataBean.DataBeanX.DataBeanXX> mList) {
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
            convertView = mInflater.inflate(R.layout.mingxi_list_item, null);
            holder.sr_jine = (TextView) convertView.findViewById(R.id.sr_jine);
            holder.sr_time = (TextView) convertView.findViewById(R.id.sr_time);
            holder.sr_zhuangtai = (TextView) convertView.findViewById(R.id.sr_zhuangtai);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShouYiBean.DataBean.DataBeanX.DataBeanXX dataBeanX = mList.get(position);
        // Status 0 gets a plus sign and every other status a minus sign; money of 12.5 shows as
        // "+12.5" for status 0 and as "-12.5" for status 1. The sign is added only to the
        // displayed text; the stored amount is unchanged.
        if(dataBeanX.status==0){
            holder.sr_jine.setText("+"+dataBeanX.money);
        }else{
            holder.sr_jine.setText("-"+dataBeanX.money);
        }
        // The time and the name are shown exactly as stored, with no formatting.
        holder.sr_time.setText(dataBeanX.create_time);
        holder.sr_zhuangtai.setText(dataBeanX.name);
        return convertView;
    }

     class ViewHolder {
      public TextView sr_time;
    public TextView sr_zhuangtai;
      public TextView sr_jine;
         public RelativeLayout yuyue_item;
    }
}
