/*
 * Shows reviews in a ListView. Each row loads the head image with Glide and fills in the nickname,
 * time, content and like count. Row views are reused through a ViewHolder stored in the view tag,
 * so child lookups run only when a row is first inflated.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.GengDuoPjBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GengDuoPingJiaAdaptor extends BaseAdapter {
    /**
     * Backing list, assigned as given; getCount reads its size, so it has to be non-null.
     */
    private List<GengDuoPjBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public GengDuoPingJiaAdaptor(Context mContext, List<GengDuoPjBean.DataBeanX.DataBean> mList) {

            this.context=mContext;
            this.mList = mList;

            // Built once from the context and reused for every row inflated.
            mInflater = LayoutInflater.from(context);

        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            // The row id is the position, so it shifts when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates the layout and caches its child views; a recycled row takes the
            // cached holder from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.gegnduo_pingjia_list_item, null);
                holder.pi_touxiang = (RoundedImageView) convertView.findViewById(R.id.pi_touxiang);
                holder.jishi_name = (TextView) convertView.findViewById(R.id.jishi_name);
                holder.pingjia_time = (TextView) convertView.findViewById(R.id.pingjia_time);
                holder.pingjia_neirong = (TextView) convertView.findViewById(R.id.pingjia_neirong);
                holder.liulan_liang=(TextView)convertView.findViewById(R.id.liulan_liang);
                holder.dianzan_shu=(TextView)convertView.findViewById(R.id.dianzan_shu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GengDuoPjBean.DataBeanX.DataBean bean = mList.get(position);
            // Glide ties the request to this image view, so when the row is recycled a newer
            // request replaces the older one and the old image is not drawn into the new row.
            Glide.with(context).load(bean.getHeadImage()).into(holder.pi_touxiang);

            holder.jishi_name.setText(bean.getNickName());
            holder.pingjia_time.setText(bean.getAddTime());
            holder.pingjia_neirong.setText(bean.getContent());
            // Appending "" turns the like count into text, so setText shows the number instead of
            // reading it as a resource id.
            holder.dianzan_shu.setText(bean.getZan()+"");
            return convertView;
        }

        class ViewHolder {
            //头像
            public RoundedImageView pi_touxiang;
            //技师名称
            public TextView jishi_name;
            //评价时间
            public TextView pingjia_time;
            //评价内容
            public TextView pingjia_neirong;
            //评论容器
            public LinearLayout details;
            //浏览量
            public TextView liulan_liang;
            //点赞数
            public TextView dianzan_shu;
        }

}
