/*
 * Shows a technician's reviews in a ListView, each row with avatar, name, time, expandable text,
 * star rating, view and like counts, and an image grid. Rows reuse their child views through the
 * ViewHolder stored as the view's tag. Tapping a grid image opens the shared ImageWatcherHelper
 * over all of that review's images. Tapping the like area calls zan, which posts to the server
 * and, on success, flips the bean's like flag and count and redraws the list. Text expansion is
 * kept on the bean, so it survives view recycling.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.GuanZhuButtonBean;
import com.teldevia.User_project.entity.JiShiDetilsBean;
import com.teldevia.User_project.utils.NineGridView;
import com.teldevia.User_project.view.ExpandTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.wsj.library.AndRatingBar;

public class MyPingJiaAdaptor extends BaseAdapter {

   private List<JiShiDetilsBean.DataBean.PingBean.EvaluateListBean> mList;
   private Context context;
   private LayoutInflater mInflater;
   /**
    * The caller supplies this viewer, and it is used only to open the gallery from a grid tap.
    */
   private ImageWatcherHelper mImageWatcher;
   private DrawableTransitionOptions mDrawableTransitionOptions;
   private RequestOptions mRequestOptions;
   public MyPingJiaAdaptor(Context context, List<JiShiDetilsBean.DataBean.PingBean.EvaluateListBean> mList, ImageWatcherHelper mImageWatcher) {
        this.context = context;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
        // The crop and crossfade options are built once here and passed to every row's
        // NineImageAdapter.
        this.mRequestOptions = new RequestOptions().centerCrop();
        this.mImageWatcher =  mImageWatcher;
        this.mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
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
        final ViewHolder holder;

        // Child views are inflated and looked up only for a fresh row; a recycled row reuses the
        // holder found in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.my_pingjia_list_item1, null);
            holder.zhuye_touxiang = (RoundedImageView) convertView.findViewById(R.id.zhuye_touxiang);
            holder.xingming = (TextView) convertView.findViewById(R.id.xingming);
            holder.pj_time = (TextView)convertView.findViewById(R.id.pj_time);
           holder.pi_neirong = (ExpandTextView)convertView.findViewById(R.id.pi_neirong);
           holder.liulan_liang = (TextView)convertView.findViewById(R.id.liulan_liang);
           holder.dianzan_shu = (TextView)convertView.findViewById(R.id.dianzan_shu);
           holder.pj_detils = (LinearLayout)convertView.findViewById(R.id.pj_detils);
           holder.andRatingBar = (AndRatingBar)convertView.findViewById(R.id.start_one);
           holder.startTv = (TextView)convertView.findViewById(R.id.start_tv);
           holder.dianZan = convertView.findViewById(R.id.jjfh);
            holder.nineGridView = convertView.findViewById(R.id.nine_grid_view);
            holder.zanLl = convertView.findViewById(R.id.zan_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JiShiDetilsBean.DataBean.PingBean.EvaluateListBean bean = mList.get(position);
        // Images arrive as one comma-separated URL string, and an empty string hides the grid.
        if (bean.getImage().isEmpty()){
            holder.nineGridView.setVisibility(View.GONE);
        }else {
            holder.nineGridView.setVisibility(View.VISIBLE);
        }

        holder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                List<Uri> itemList = new ArrayList<>();
                // Each URL becomes a Uri in grid order, so entry i of this list lines up with
                // image view i below.
                for (String url : Arrays.asList(bean.getImage().split(","))) {
                    itemList.add(Uri.parse(url));
                }

                SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                for (int i = 0; i < holder.nineGridView.getImageViews().size(); i++) {
                    imageViewSparseArray.put(i, holder.nineGridView.getImageViews().get(i));
                }

                // The tapped view, the index-keyed views and the Uri list are passed together, so
                // their orders must agree.
                mImageWatcher.show(holder.nineGridView.getImageViews().get(position),
                        imageViewSparseArray,
                        itemList);

            }
        });

        holder.nineGridView.setAdapter(new NineImageAdapter(context, mRequestOptions,
                mDrawableTransitionOptions, Arrays.asList(bean.getImage().split(","))));


        Glide.with(context).load(bean.getHead_image()).into(holder.zhuye_touxiang);

        holder.xingming.setText(bean.getNick_name());
        holder.pj_time.setText(bean.getAdd_time());

        holder.pi_neirong.setText(bean.getContent());
        // The expanded state is restored from the bean and written back on every change, so a
        // recycled view shows each review as the user left it.
        holder.pi_neirong.setExpand(bean.isExpand);
        holder.pi_neirong.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                bean.isExpand = isExpand;
            }
        });

        // An is_zan of 1 means liked, and any other value shows the unliked icon.
        if (bean.getIs_zan() ==  1){
            holder.dianZan.setImageResource(R.mipmap.yidian);
        }else {
            holder.dianZan.setImageResource(R.mipmap.weidian);
        }

        holder.andRatingBar.setRating((float)bean.getStar());
        holder.dianzan_shu.setText(bean.getZan()+"");

        holder.startTv.setText(String.valueOf(bean.getStar()));

        holder.liulan_liang.setText("浏览"+bean.complete_num);

        // The listener is replaced on every bind, so the captured position belongs to the bean
        // shown in this row.
        holder.zanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan(position);
            }
        });
        return convertView;
    }

    void zan(final int pos){
        // The token stored in the "user" preferences is read on each call and sent with the
        // review's id.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        final String token = sharedPreferences.getString("token", "");

        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("id",mList.get(pos).id+"");

        HttpTool.getInstance().post("https://shop.example/web/my/evaluateZan",params, GuanZhuButtonBean.class,false, new RequestResultCallBackListener<GuanZhuButtonBean>() {
            @Override
            public void requestResultCallBackSuccess(GuanZhuButtonBean responseInfo) {
                // Only a 200 code changes local state. The bean then toggles between liked and not
                // liked and its count moves by one, so is_zan 0 with 5 likes becomes is_zan 1 with
                // 6.
                if (responseInfo.getCode()==200) {
                    if (mList.get(pos).getIs_zan() == 1) {
                        mList.get(pos).setIs_zan(0);
                        mList.get(pos).setZan(mList.get(pos).getZan() - 1);
                    } else {
                        mList.get(pos).setIs_zan(1);
                        mList.get(pos).setZan(mList.get(pos).getZan() + 1);
                    }
                    // Rebinding the rows makes the icon and count show the new bean values.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                // A failed request only shows the error text and leaves the bean unchanged.
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Caches each row's child views so that getView avoids repeated findViewById calls on recycled
     * rows.
     */
    class ViewHolder {
      public RoundedImageView zhuye_touxiang;
      public TextView xingming;
      public TextView pj_time;
      public ExpandTextView pi_neirong;
      public TextView liulan_liang;
      public TextView dianzan_shu;
      public LinearLayout pj_detils;
      public AndRatingBar andRatingBar;
      public TextView startTv;//分数
      public ImageView dianZan;
      public NineGridView nineGridView;
      public LinearLayout zanLl;
    }
}
