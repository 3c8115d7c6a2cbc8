/*
 * Binds review entries to ListView rows, each showing an avatar, name, time, expandable text, star
 * rating, like count, view count and a nine-image grid. getView reuses row views through a tagged
 * ViewHolder and rebinds every field and listener from the entry at that position. Tapping a grid
 * image opens the caller's ImageWatcherHelper over all of that entry's images. Tapping the like
 * area calls zan, which posts to the server and, on success, flips the entry's like state in mList
 * and redraws the list. Expand state and like state live on the entry beans, so recycled rows show
 * them correctly.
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
import com.teldevia.User_project.entity.GengDuoPjBean;
import com.teldevia.User_project.entity.GuanZhuButtonBean;
import com.teldevia.User_project.utils.NineGridView;
import com.teldevia.User_project.view.ExpandTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.wsj.library.AndRatingBar;

public class MyPingJiaDetailAdaptor extends BaseAdapter {

    private Context context;

    /**
     * Held by reference from the caller; getCount, getView and zan all read it, and zan changes
     * its entries in place.
     */
    private List<GengDuoPjBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;
    /**
     * Built once and shared by every row's NineImageAdapter, so all grid cells use the same
     * centre-crop loading.
     */
    private RequestOptions mRequestOptions;
    /**
     * Supplied by the caller; every image tap in every row opens this same viewer.
     */
    private ImageWatcherHelper mImageWatcher;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    public MyPingJiaDetailAdaptor(Context context, List<GengDuoPjBean.DataBeanX.DataBean> list, ImageWatcherHelper imageWatcher) {
        this.context= context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mImageWatcher = imageWatcher;

        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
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



        // View-holder pattern: views are looked up only when a row is first inflated, and recycled
        // rows reuse the cached references.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.my_pingjia_list_item1, null);
            holder.zhuye_touxiang=convertView.findViewById(R.id.zhuye_touxiang);

            holder.xingming=convertView.findViewById(R.id.xingming);
            holder.pj_time=convertView.findViewById(R.id.pj_time);
            holder.pi_neirong=convertView.findViewById(R.id.pi_neirong);
            holder.liulan_liang=convertView.findViewById(R.id.liulan_liang);
            holder.dianzan_shu=convertView.findViewById(R.id.dianzan_shu);
            holder.pj_detils=convertView.findViewById(R.id.pj_detils);
            holder.andRatingBar=convertView.findViewById(R.id.start_one);
            holder.startTv=convertView.findViewById(R.id.start_tv);
            holder.dianZan=convertView.findViewById(R.id.jjfh);
            holder.zanLl=convertView.findViewById(R.id.zan_ll);


            holder.nineGridView=convertView.findViewById(R.id.nine_grid_view);
            // The holder is stored on the row view so later binds of a recycled view can fetch it
            // instead of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }





        final GengDuoPjBean.DataBeanX.DataBean bean = mList.get(position);
        // The grid is hidden only when the image string is empty; it is shown again on the next
        // bind of a recycled row that has images.
        if (bean.getImage().isEmpty()){
            holder.nineGridView.setVisibility(View.GONE);
        }else {
            holder.nineGridView.setVisibility(View.VISIBLE);
        }

        // Final copy of the holder so the anonymous click listener below can capture it.
        final ViewHolder viewHolder = holder;
        // Set again on every bind so the listener closes over this row's bean, not the bean the
        // recycled view last showed.
        holder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {  //设置图片被点击时监听
            @Override
            public void onImageClick(int position, View view) {


                // The inner position is the tapped cell index, not the row; the comma-separated
                // string is split again so a value like "a.jpg,b.jpg" yields two Uris in grid-cell
                // order.
                List<Uri> uris = new ArrayList<>();


                for (String s: Arrays.asList(bean.getImage().split(","))){
                    uris.add(Uri.parse(s));

                }


                // Maps each cell index to its ImageView so the viewer can relate every image to
                // the cell it came from; the tapped cell is passed as the starting view.
                SparseArray<ImageView> rectSparseArray = new SparseArray<>();

                for (int i = 0; i < viewHolder.nineGridView.getImageViews().size(); i++) {
                    rectSparseArray.put(i, viewHolder.nineGridView.getImageViews().get(i));

                }
                mImageWatcher.show(viewHolder.nineGridView.getImageViews().get(position), rectSparseArray, uris);
            }
        });



        // A new NineImageAdapter is made on each bind from the same comma-split list the click
        // handler rebuilds, so cell indexes and Uris line up.
        holder.nineGridView.setAdapter(new NineImageAdapter(context, mRequestOptions, mDrawableTransitionOptions, Arrays.asList(bean.getImage().split(","))));
        Glide.with(context).load(bean.getHeadImage()).into(holder.zhuye_touxiang);
        holder.xingming.setText(bean.getNickName());
        holder.pj_time.setText(bean.getAddTime());

        holder.pi_neirong.setText(bean.getContent());
        // Restores the expand state kept on the bean, because a recycled view may still hold
        // another entry's state; the listener below writes changes back.
        holder.pi_neirong.setExpand(bean.isExpand);
        holder.pi_neirong.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                bean.isExpand = isExpand;
            }
        });
        // An isZan of 1 shows the liked icon; any other value shows the not-liked icon.
        if (bean.getIsZan()==1){
            holder.dianZan.setImageResource(R.mipmap.yidian);
        }else {
            holder.dianZan.setImageResource(R.mipmap.weidian);
        }

        holder.andRatingBar.setRating(bean.getStar());
        // Concatenation produces a String; a bare int passed to setText would be taken as a string
        // resource id.
        holder.dianzan_shu.setText(bean.getZan()+"");
        holder.startTv.setText(String.valueOf(bean.getStar()));
        holder.liulan_liang.setText("浏览"+bean.complete_num);


        // The click uses the row position captured at bind time; zan reads the entry at that index
        // when it is called and again when the reply arrives.
        holder.zanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan(position);
            }
        });


        return convertView;
    }




    /**
     * Reads the login token from the "user" preferences (an empty string if none is stored), posts
     * it with the entry id, and on a 200 reply toggles the like locally instead of reloading. For
     * example, isZan 0 with zan 5 becomes isZan 1 with zan 6, and a second tap returns it to 0 and
     * 5.
     */
    void zan(final int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");



        final HttpParams params = new HttpParams();
        params.put("token", token);

        params.put("id", String.valueOf(mList.get(pos).id));
        HttpTool.getInstance().post("https://api.example/web/my/evaluateZan", params, GuanZhuButtonBean.class, false, new RequestResultCallBackListener<GuanZhuButtonBean>() {
            @Override
            public void requestResultCallBackSuccess(final GuanZhuButtonBean bean) {
                // Replies with any other code leave the entry unchanged and show nothing.
                if (bean.getCode() == 200) {
                    if (mList.get(pos).getIsZan() == 1) {
                        mList.get(pos).setIsZan(0);
                        mList.get(pos).setZan(mList.get(pos).getZan() - 1);
                    } else {
                        mList.get(pos).setIsZan(1);
                        mList.get(pos).setZan(mList.get(pos).getZan() + 1);
                    }
                    // Redraws all rows so the icon and count at pos show the new values.
                    notifyDataSetChanged();

                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                // Network or request errors are shown as a short toast with the error text.
                Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
            }
        });



    }



    /**
     * Caches the views of one inflated row; it is attached to the row via setTag.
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
        public TextView startTv;
        public ImageView dianZan;
        public LinearLayout zanLl;

        public NineGridView nineGridView;
    }
}
