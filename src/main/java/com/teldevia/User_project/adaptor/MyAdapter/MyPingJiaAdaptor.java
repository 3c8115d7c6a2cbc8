/*
 * Backs a ListView of MyPingJiaBean.DataBeanX.DataBean reviews. Each row shows an avatar, name,
 * time, text, view count, like count and a NineGridView of the review's images. The image field is
 * one comma-separated string. It is split both for the grid's NineImageAdapter and, on a tap, into
 * Uris for the caller's ImageWatcherHelper, which is shown starting at the tapped image. Glide
 * centre-crop and cross-fade options are built once in the constructor and shared by every row's
 * grid adapter, and rows are recycled through a ViewHolder kept in the view tag.
 */
package com.teldevia.User_project.adaptor.MyAdapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.NineImageAdapter;
import com.teldevia.User_project.entity.MyBean.MyPingJiaBean;
import com.teldevia.User_project.utils.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPingJiaAdaptor extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so the caller's edits to the list show after notifyDataSetChanged.
     */
    private List<MyPingJiaBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;
    /**
     * Created once here, together with mDrawableTransitionOptions, and handed to a new
     * NineImageAdapter on each bind instead of being rebuilt per row.
     */
    private RequestOptions mRequestOptions;
    /**
     * Supplied by the caller and used only when a grid image is tapped, to open the viewer.
     */
    private ImageWatcherHelper mImageWatcher;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    public MyPingJiaAdaptor(Context context, List<MyPingJiaBean.DataBeanX.DataBean> mList, ImageWatcherHelper mImageWatcher) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        this.mImageWatcher = mImageWatcher;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder in
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.my_pingjia_list_item, null);
            holder.pi_touxiang = convertView.findViewById(R.id.pi_touxiang);
            holder.jishi_name= convertView.findViewById(R.id.jishi_name);
            holder.pingjia_time = convertView.findViewById(R.id.pingjia_time);
            holder.pingjia_neirong = convertView.findViewById(R.id.pingjia_neirong);
            holder.liulan_liang = convertView.findViewById(R.id.liulan_liang);
            holder.dianzan_shu = convertView.findViewById(R.id.dianzan_shu);
            holder.nineGridView = convertView.findViewById(R.id.nine_grid_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyPingJiaBean.DataBeanX.DataBean bean = mList.get(position);
        // An empty image string hides the grid and anything else shows it. Both branches set
        // visibility so a recycled row does not keep the previous review's state.
        if(bean.getImage().isEmpty()){
            holder.nineGridView.setVisibility(View.GONE);
        }else{
            holder.nineGridView.setVisibility(View.VISIBLE);
        }
        // A final copy of the holder, so the anonymous listener below reaches this row's grid.
        final ViewHolder viewHolder = holder;
        holder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                List<Uri> datas = new ArrayList<>();
                // The comma-separated field, e.g. "a.jpg,b.jpg", becomes two Uris in split order.
                // This is the same split that feeds the grid adapter, so datas index i lines up
                // with grid cell i.
                for (String path : Arrays.asList(bean.getImage().split(",") )) {
                    datas.add(Uri.parse(path));
                }
                // Collects the grid's current image views keyed by index, matching the order of
                // datas.
                SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                for (int i = 0; i < viewHolder.nineGridView.getImageViews().size(); i++) {
                    imageViewSparseArray.put(i, viewHolder.nineGridView.getImageViews().get(i));
                }
                mImageWatcher.show(viewHolder.nineGridView.getImageViews().get(position),imageViewSparseArray, datas);
            }
        });
        // A fresh NineImageAdapter is set on each bind, so a recycled row's grid shows the current
        // review's images.
        holder.nineGridView.setAdapter(new NineImageAdapter(context,
                mRequestOptions, mDrawableTransitionOptions, Arrays.asList(bean.getImage().split(","))));
        Glide.with(context).load(bean.getArtificer_image()).into(holder.pi_touxiang);
        holder.jishi_name.setText(bean.getArtificer_name());
        holder.pingjia_time.setText(bean.getAdd_time());
        holder.pingjia_neirong.setText(bean.getContent());
        holder.liulan_liang.setText("浏览"+bean.getSee());
        // The empty-string prefix makes the like count text, so setText shows it rather than
        // looking up a resource id.
        holder.dianzan_shu.setText(""+bean.getZan());
        return convertView;
    }
    class ViewHolder {
        public RoundedImageView pi_touxiang;
        public LinearLayout details;
        public NineGridView nineGridView;
        public TextView jishi_name;
        public TextView pingjia_time;
        public TextView   pingjia_neirong;
        public TextView liulan_liang;
        public TextView dianzan_shu;
    }
}
