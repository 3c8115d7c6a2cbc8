/*
 * Backs a ListView of ShouCangBean.DataBeanX.DataBean entries. Each row shows a Glide-loaded
 * image, a project name, a regular price, a VIP price, a service time in minutes and a content
 * text. Rows are display-only, since no click listeners are set. Child views are found once per
 * new row and cached in a ViewHolder in the view tag. Every count, item and view lookup reads the
 * list given to the constructor.
 */
package com.teldevia.User_project.adaptor.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.ShouCangBean;

import java.util.List;

public class ShouCangAdaptor extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied; after editing it the caller needs notifyDataSetChanged for
     * the list to redraw.
     */
    private List<ShouCangBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    public ShouCangAdaptor(Context context, List<ShouCangBean.DataBeanX.DataBean> mList) {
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
        // The id equals the position, so it is not stable across changes to the list's order.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and searched for its views once; recycled rows take the holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.shoucang_list_item, null);
            holder.jishi_touxiang = convertView.findViewById(R.id.jishi_touxiang);
            holder.project_name = convertView.findViewById(R.id.project_name);
            holder.yunjia = convertView.findViewById(R.id.yunjia);
            holder.huiyuan_jia = convertView.findViewById(R.id.huiyuan_jia);
            holder.fenzhong_shu = convertView.findViewById(R.id.fenzhong_shu);
            holder.neirong = convertView.findViewById(R.id.neirong);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShouCangBean.DataBeanX.DataBean bean = mList.get(position);
        // Loaded on every bind, so a recycled row's image request is replaced by the current
        // entry's.
        Glide.with(context).load(bean.getImage()).into(holder.jishi_touxiang);
        holder.project_name.setText(bean.getProject_name());
        // Both prices get a leading yuan sign, e.g. 88 shows as ¥88 and a VIP price of 68 as ¥68.
        holder.yunjia.setText("¥"+bean.getPrice());
        holder.huiyuan_jia.setText("¥"+bean.getVip_price());
        // The service time gets a fixed minutes suffix, e.g. 60 shows as 60分钟.
        holder.fenzhong_shu.setText(bean.getServer_time()+"分钟");
        holder.neirong.setText(bean.getContent());

        return convertView;
    }
    class ViewHolder {
        public LinearLayout details;
        public ImageView jishi_touxiang;
        public TextView project_name;
        public TextView yunjia;
        public TextView huiyuan_jia;
        public TextView fenzhong_shu;
        public TextView neirong;

    }
}
