/*
 * Backs a ListView of XuanZeJiShiBean.DataBean entries, each row showing a rounded avatar loaded
 * by Glide and a name. The row's details layout is looked up and kept in the ViewHolder, but no
 * click listener is set on it in this class. Rows are recycled through the holder stored in the
 * view tag.
 */
package com.teldevia.User_project.adaptor.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.XuanZeJiShiBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class XuanZeJiShiAdaptor extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the caller's later edits appear after notifyDataSetChanged.
     */
    private List<XuanZeJiShiBean.DataBean> mList;
    private LayoutInflater mInflater;

    public XuanZeJiShiAdaptor(Context context, List<XuanZeJiShiBean.DataBean> mList) {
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
        // Returns the position as the id, so ids move when entries are added or removed.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new rows inflate and look up views; recycled rows reuse the holder in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.xanze_jishi_list_item, null);
            holder.pi_touxiang = convertView.findViewById(R.id.pi_touxiang);
            holder.jishi_name= convertView.findViewById(R.id.jishi_name);
            holder.details= (RelativeLayout) convertView.findViewById(R.id.details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        XuanZeJiShiBean.DataBean bean = mList.get(position);

        // Requested on every bind, so a recycled row's avatar request is replaced by the current
        // entry's.
        Glide.with(context).load(bean.getArtificer_image()).into(holder.pi_touxiang);
        holder.jishi_name.setText(bean.getArtificer_name());

        return convertView;
    }
    class ViewHolder {
        public RoundedImageView pi_touxiang;
        public TextView jishi_name;
        public RelativeLayout details;
    }
}
