/*
 * Lists technicians to choose from for a project as list-view rows, reusing inflated rows through
 * a ViewHolder kept in the row's tag. Each row shows the avatar through Glide, a status text
 * chosen by artificer_status, the star value as a whole-number rating bar and as the raw text, and
 * the name, sign line, order count and distance. The constructor's project id and id are kept and
 * passed on unchanged. Tapping a row's details area opens ProjectDetilsActivity with the chosen
 * technician's data and those two ids, then closes the hosting activity.
 */
package com.teldevia.User_project.adaptor.JiShiAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.XzJsBean;
import com.teldevia.User_project.view.activity.project.ProjectDetilsActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

/**
 * 选择技师列表适配器
 */
public class XuanZeJsAdaptor extends BaseAdapter {
    private Context context;                        //运行上下文
    private List<XzJsBean.DataBean> mList;  //数据集合
    private LayoutInflater mInflater;               //视图容器
    /**
     * Both ids come from the constructor and are sent unchanged as the "project_id" and "id"
     * extras, whichever row is tapped.
     */
    private final String mproject_id;
    private final String mid;


    public XuanZeJsAdaptor(Context context,List<XzJsBean.DataBean> list,String project_id,String id) {
        this.context = context;
        mList = list;
        mproject_id = project_id;
        mid = id;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        //How many items are in the data set represented by this Adapter.
        //在此适配器中所代表的数据集中的条目数
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Get the data item associated with the specified position in the data set.
        //获取数据集中与指定索引对应的数据项
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        //Get the row id associated with the specified position in the list.
        //获取在列表中与指定索引对应的行id
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //Get a View that displays the data at the specified position in the data set.
        //获取一个在数据集中指定索引的视图来显示数据
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //如果缓存convertView为空，则需要创建View
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.xz_jishi_list_item,null);
            viewHolder.jishi_touxiang = (ImageView)convertView.findViewById(R.id.jishi_touxiang);
            viewHolder.isnot_service = (TextView) convertView.findViewById(R.id.isnot_service);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.neirong = (TextView) convertView.findViewById(R.id.neirong);
            viewHolder.jie_dan_shu = (TextView) convertView.findViewById(R.id.jie_dan_shu);
            viewHolder.dingwie_juli = (TextView) convertView.findViewById(R.id.dingwie_juli);
            viewHolder.sy_ratingbar = (SimpleRatingBar) convertView.findViewById(R.id.sy_ratingbar);
            viewHolder.service_grade_level = (TextView) convertView.findViewById(R.id.service_grade_level);
            viewHolder.jisi_detils_button = (RelativeLayout)convertView.findViewById(R.id.jisi_detils_button);
            convertView.setTag(viewHolder);
        } else {
            // 否则可以从缓存convertView中获取ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the listener set just below sends this row's record; it is reset on each bind
        // so a reused row does not send the previous record.
        final XzJsBean.DataBean bean=mList.get(position);
        viewHolder.jisi_detils_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Each value is joined to an empty string so every extra is a String; a null name
                // or image becomes the text "null".
                intent.putExtra("jishi_id",""+bean.getUser_id());
                intent.putExtra("jishi_name",""+bean.getArtificer_name());
                intent.putExtra("jishi_tx",""+bean.getArtificer_image());
                intent.putExtra("jishi_xb",""+bean.getSex());

                intent.putExtra("project_id",mproject_id);
                intent.putExtra("id",mid);

                intent.setClass(context,ProjectDetilsActivity.class);
                context.startActivity(intent);

                // The host is finished only when the context is an Activity, so choosing a
                // technician closes this screen; with any other context only the new activity is
                // started.
                if (Activity.class.isInstance(context)) {
                    ((Activity) context).finish();
                }
            }
        });
        Glide.with(context).load(bean.getArtificer_image()).into(viewHolder.jishi_touxiang);
        //判断是否可以服务
        if(bean.getArtificer_status()==0){
            viewHolder.isnot_service.setText("可服务");
        } else if(bean.getArtificer_status()==1){
            viewHolder.isnot_service.setText("忙时");
        }else if(bean.getArtificer_status()==2){
            viewHolder.isnot_service.setText("服务中");
        }
        // The star string is parsed as a double and cast to int, which truncates: "4.8" shows 4
        // stars while the text beside it still reads "4.8". A null or non-numeric star throws
        // here.
        int stars = (int) Double.parseDouble(bean.getStar());

        viewHolder.sy_ratingbar.setRating(stars);
        viewHolder.service_grade_level.setText(bean.getStar());
        viewHolder.name.setText(bean.getArtificer_name());
        viewHolder.neirong.setText(bean.getSign_name());
        viewHolder.jie_dan_shu.setText("已接"+bean.getComplete_num()+"单");
        viewHolder.dingwie_juli.setText(bean.getJuli()+"Km");
        return convertView;
    }
    /**
     * Child views looked up once per inflated row and reused on every later bind.
     */
    class ViewHolder {
        public ImageView jishi_touxiang;
        public TextView isnot_service;
        public TextView name;
        public TextView neirong;
        public TextView jie_dan_shu;
        public TextView dingwie_juli;
        public SimpleRatingBar sy_ratingbar;
        public TextView service_grade_level;
        public RelativeLayout jisi_detils_button;
    }
}
