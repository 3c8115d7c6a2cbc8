/*
 * Backs a ListView of GuanZhuBean.DataBeanX.DataBean entries. Each row shows a Glide-loaded
 * avatar, a name, a fans count, a completed-order count and a distance in km. Tapping the row's
 * details layout opens JiShiDetilsActivity with the entry's other_id as the string extra "id". Row
 * views are inflated once and cached in a ViewHolder kept in the view tag, and every lookup reads
 * the list given to the constructor.
 */
package com.teldevia.User_project.adaptor.MyAdapter;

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
import com.teldevia.User_project.entity.MyBean.GuanZhuBean;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;

import java.util.List;

public class GuanZhuAdaptor extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later edits show after notifyDataSetChanged.
     */
    private List<GuanZhuBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    public GuanZhuAdaptor(Context context, List<GuanZhuBean.DataBeanX.DataBean> mList) {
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
        // The id equals the position, so it is not tied to an entry if the list changes order.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and their views looked up once; recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.guanzhu_list_item, null);
            holder.jishi_touxiang = convertView.findViewById(R.id.jishi_touxiang);
            holder.js_xingming = convertView.findViewById(R.id.js_xingming);
            holder.fensi_shuliang = convertView.findViewById(R.id.fensi_shuliang);
            holder.yi_jie_dan = convertView.findViewById(R.id.yi_jie_dan);
            holder.dingwie_juli = convertView.findViewById(R.id.dingwie_juli);
            TextView ti_xing= (TextView) convertView.findViewById(R.id.ti_xing);
            holder.details= (LinearLayout) convertView.findViewById(R.id.details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuanZhuBean.DataBeanX.DataBean bean = mList.get(position);

        // Set on every bind so a recycled row's click carries the id of the entry now at this
        // position.
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The empty-string prefix makes the id a String extra whatever type getOther_id
                // returns; the opened activity receives it under the key "id".
                intent.putExtra("id",""+bean.getOther_id());
                intent.setClass(context, JiShiDetilsActivity.class);
                context.startActivity(intent);
            }
        });

        // Requested on every bind, so a recycled row's avatar request is replaced by the one for
        // the current entry.
        Glide.with(context).load(bean.getArtificer_image()).into(holder.jishi_touxiang);
        holder.js_xingming.setText(bean.getArtificer_name());
        // The empty-string prefix makes the fans value text, so setText shows it rather than
        // treating a number as a resource id.
        holder.fensi_shuliang.setText(""+bean.getFans());
        // Wraps the completed count in fixed text before and after it, e.g. a count of 12 shows as
        // 已接12单.
        holder.yi_jie_dan.setText("已接"+bean.getComplete_num()+"单");
        // Distance gets a Km suffix with no space, e.g. 3.5 shows as 3.5Km.
        holder.dingwie_juli.setText(bean.getJuli()+"Km");

        return convertView;
    }
    class ViewHolder {
        public LinearLayout details;
        public TextView ti_xing;
        public TextView dingwie_juli;
        public ImageView jishi_touxiang;
        public TextView js_xingming;
        public TextView fensi_shuliang;
        public TextView yi_jie_dan;
    }
}
