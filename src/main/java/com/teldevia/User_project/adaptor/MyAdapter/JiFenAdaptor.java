/*
 * Backs a ListView of JiFenBean.DataBeanXX.DataBeanX.DataBean records, showing each record's time,
 * name and amount in one row. The amount's sign comes from the record's status: status 0 shows a
 * plus and any other status a minus. Rows are recycled through a ViewHolder stored in the view
 * tag. No click handling is set up.
 */
package com.teldevia.User_project.adaptor.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.JiFenBean;

import java.util.List;

public class JiFenAdaptor extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private List<JiFenBean.DataBeanXX.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    public JiFenAdaptor(Context context, List<JiFenBean.DataBeanXX.DataBeanX.DataBean> mList) {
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
        // Position doubles as the id, so ids shift when records are inserted or removed.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
            // Only a new row inflates the layout and finds its text views; a reused row gets them
            // back from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.jifen_list_item, null);
                holder.jifen_time = convertView.findViewById(R.id.jifen_time);
                holder.jifen_numb = convertView.findViewById(R.id.jifen_numb);
                holder.guoqi_jifen_numb = convertView.findViewById(R.id.guoqi_jifen_numb);
                holder.jifen_name = convertView.findViewById(R.id.jifen_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

        JiFenBean.DataBeanXX.DataBeanX.DataBean bean = mList.get(position);

        // Status 0 marks a gain: money 50 shows as "+50", while any other status, e.g. 1, shows
        // "-50". Both branches set time, name and amount, so a recycled row never keeps the
        // previous record's text.
        if(bean.getStatus()==0){
            holder.jifen_time.setText(bean.getAdd_time());
            holder.jifen_numb.setText("+"+bean.getMoney());
            holder.jifen_name.setText(bean.getName());
        }else{
            holder.jifen_time.setText(bean.getAdd_time());
            holder.jifen_numb.setText("-"+bean.getMoney());
            holder.jifen_name.setText(bean.getName());
        }


        return convertView;
    }
    class ViewHolder {
        public TextView jifen_name;
        public TextView jifen_time;
        public TextView jifen_numb;
        public TextView guoqi_jifen_numb;
        public TextView huiyuan_jia;
        public LinearLayout details;
    }
}
