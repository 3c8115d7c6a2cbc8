/*
 * ListView adapter for system messages that shows each entry's title, content and time in
 * xiaoxi_zx_list_item rows. getView reuses row views through a ViewHolder stored as the view's tag
 * and binds text from the caller's list at that position.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MessageBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class XiaoXiZxAdaptor extends BaseAdapter {

    private Context context;
    /**
     * Held by reference from the caller; getCount and getView read it directly, so the caller must
     * notify the adapter after changing it.
     */
    private List<MessageBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    public XiaoXiZxAdaptor(Context context, List<MessageBean.DataBeanX.DataBean> list) {
        this.context= context;
        this.mList = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {



        // View-holder pattern: findViewById runs only when a row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.xiaoxi_zx_list_item, null);
            holder.pi_touxiang=convertView.findViewById(R.id.pi_touxiang);

            holder.title=convertView.findViewById(R.id.title);
            holder.conter=convertView.findViewById(R.id.conter);
            holder.shi_jian=convertView.findViewById(R.id.shi_jian);
            // Stores the holder so a recycled row can fetch its cached views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }





        // The three text fields are set on every bind, which overwrites whatever a recycled row
        // showed before.
        final MessageBean.DataBeanX.DataBean bean = mList.get(position);

        holder.title.setText(bean.getSystemMessageName());
        holder.conter.setText(bean.getSystemMessageContent());
        holder.shi_jian.setText(bean.getAddTime());

        return convertView;
    }



    /**
     * Caches the views of one inflated message row.
     */
    class ViewHolder{
       public RoundedImageView pi_touxiang;
       public TextView title;
      public   TextView conter;
       public TextView shi_jian;
        public LinearLayout details;

    }
}
