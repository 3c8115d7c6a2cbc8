/*
 * Turns a list of technician records into rows for a list view, inflating a row only when none is
 * offered for reuse and keeping its child views in a ViewHolder stored as the row's tag. Each call
 * to getView fills the row from the record at that position. It loads the avatar with Glide and
 * shows the star value both as a rating bar and as text, along with the name, sign line,
 * completed-order count, distance, shop name and a sex icon. The earliest bookable time is shown,
 * and its block is hidden when that time is empty. The comma-separated label string feeds a
 * horizontal RecyclerView. Tapping the details area opens JiShiDetilsActivity for that record's
 * id.
 */
package com.teldevia.User_project.adaptor.JiShiAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.LableAdapter;
import com.teldevia.User_project.entity.JiShiBean;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;

import java.util.Arrays;
import java.util.List;

import per.wsj.library.AndRatingBar;

/**
 * 技师筛选列表适配器
 */
public class JiShiShaiXuanAdaptor extends BaseAdapter {
    private Context context;                        //运行上下文
    /**
     * Held by reference, not copied; getCount and getView read it on every call, so changes to the
     * caller's list show once the list view redraws.
     */
    private List<JiShiBean.DataBeanX.DataBean> mList;  //数据集合
    private LayoutInflater mInflater;               //视图容器


    public JiShiShaiXuanAdaptor(Context context,List<JiShiBean.DataBeanX.DataBean> list) {
        this.context = context;
        mList = list;
        // Built once from the context so every row inflation reuses the same inflater.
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

    /**
     * The id is just the position, so it follows the row rather than the record: row 3 has id 3
     * whatever record sits there.
     */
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
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // child views are looked up once.
        if (convertView == null) {
            //如果缓存convertView为空，则需要创建View
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.jishi_list_item,null);
            viewHolder.jishi_touxiang = (ImageView)convertView.findViewById(R.id.jishi_touxiang);
            viewHolder.isnot_service = (TextView) convertView.findViewById(R.id.isnot_service);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.neirong = (TextView) convertView.findViewById(R.id.neirong);
            viewHolder.jie_dan_shu = (TextView) convertView.findViewById(R.id.jie_dan_shu);
            viewHolder.dingwie_juli = (TextView) convertView.findViewById(R.id.dingwie_juli);
            viewHolder.zuizao_yuyue_time = (TextView) convertView.findViewById(R.id.zuizao_yuyue_time);
            viewHolder.biaoqian_name = (RecyclerView) convertView.findViewById(R.id.recycler_view);
            viewHolder.shanghu_xianshi = convertView.findViewById(R.id.shanghu_xianshi);
            viewHolder.sy_ratingbar = (AndRatingBar) convertView.findViewById(R.id.sy_ratingbar);
            viewHolder.service_grade_level = (TextView) convertView.findViewById(R.id.service_grade_level);
            viewHolder.xb_tu = (ImageView) convertView.findViewById(R.id.xb_tu);
            viewHolder.jisi_detils_button = (RelativeLayout)convertView.findViewById(R.id.jisi_detils_button);
            viewHolder.jishi_jiankang_flag = (RelativeLayout)convertView.findViewById(R.id.jishi_jiankang_flag);
            viewHolder.rootLl = convertView.findViewById(R.id.root_ll);
            // Storing the holder as the tag lets a reused row skip every findViewById lookup in
            // the else branch.
            convertView.setTag(viewHolder);
        } else {
            // 否则可以从缓存convertView中获取ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured as final so the click listener refers to this row's record; the listener is set
        // again on every bind because a reused row would otherwise keep the listener of the record
        // it showed before.
        final JiShiBean.DataBeanX.DataBean bean=mList.get(position);
        viewHolder.jisi_detils_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The id is joined to an empty string, so it travels as a String extra, e.g. 42
                // becomes "42".
                intent.putExtra("id",""+bean.getId());
                intent.setClass(context,JiShiDetilsActivity.class);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(bean.getArtificer_image()).into(viewHolder.jishi_touxiang);
        // The star string is parsed for the bar, e.g. "4.5" gives 4.5f; a null or non-numeric
        // value throws here and the row is not finished.
        viewHolder.sy_ratingbar.setRating(Float.parseFloat(bean.getStar()));
        viewHolder.service_grade_level.setText(bean.getStar());
        viewHolder.name.setText(bean.getArtificer_name());
        viewHolder.neirong.setText(bean.getSign_name());
        viewHolder.jie_dan_shu.setText("已接"+bean.getComplete_num()+"单");
        // The distance is shown exactly as the record holds it, with "Km" appended, e.g. "3.2"
        // shows as "3.2Km".
        viewHolder.dingwie_juli.setText(bean.getJuli()+"Km");
        //显示最早可约时间
        if (TextUtils.isEmpty(bean.getZ_time())) {
            // TextUtils.isEmpty counts both null and "" as empty; visibility is set in both
            // branches because a reused row may still carry the previous record's state.
            viewHolder.rootLl.setVisibility(View.GONE);
        }else {
            viewHolder.rootLl.setVisibility(View.VISIBLE);
            viewHolder.zuizao_yuyue_time.setText("最早可约："+bean.getZ_time());
        }
        // A new LableAdapter and layout manager are made on every bind, so a reused row's label
        // list is fully replaced rather than updated.
        LableAdapter adapter = new LableAdapter();
        viewHolder.biaoqian_name.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.biaoqian_name.setAdapter(adapter);

        // Splitting on commas turns "a,b" into two labels; a string without commas gives one
        // label, and trailing empty pieces are dropped, so "a,b," also gives two. The label must
        // not be null, since split is called on it directly.
        adapter.setNewData(Arrays.asList(bean.getLabel().split(",")));
        viewHolder.shanghu_xianshi.setText(bean.getShop_name());
        // Only the values 0 and 1 choose an icon; any other value leaves the image view as it
        // already is.
        if(bean.getSex()==0){
            viewHolder.xb_tu.setImageResource(R.mipmap.sy_xb_nv_icon);
        }else if(bean.getSex()==1){
            viewHolder.xb_tu.setImageResource(R.mipmap.sy_xb_nan_icon);
        }
        return convertView;
    }
    /**
     * Caches the child views found once per inflated row so binding only sets their content.
     */
    class ViewHolder {
        public ImageView jishi_touxiang;
        public TextView isnot_service;
        public TextView name;
        public TextView neirong;
        public TextView jie_dan_shu;
        public TextView dingwie_juli;
        public TextView zuizao_yuyue_time;
        public RecyclerView biaoqian_name;
        public TextView shanghu_xianshi;
        public AndRatingBar sy_ratingbar;
        public TextView service_grade_level;
        public ImageView xb_tu;
        public RelativeLayout jisi_detils_button;
        public RelativeLayout jishi_jiankang_flag;
        public LinearLayout rootLl;
    }
}
