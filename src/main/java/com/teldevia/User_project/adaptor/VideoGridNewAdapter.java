/*
 * Binds video list entries to a grid, inflating video_list_item for each row and loading the
 * entry's cover image into its img_iv view with Picasso.
 */
package com.teldevia.User_project.adaptor;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.VideoBean;
import com.squareup.picasso.Picasso;

/**
 视频列表
 */
public class VideoGridNewAdapter extends BaseQuickAdapter<VideoBean.DataBean.ListBean, BaseViewHolder> {

    public VideoGridNewAdapter() {
        super(R.layout.video_list_item);
    }

    /**
     * Picasso.with returns the shared Picasso instance, and into() replaces any pending load on a
     * recycled ImageView.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean.ListBean item) {
        Picasso.with(mContext).load(item.getVideo_image()).into((ImageView) helper.getView(R.id.img_iv));
    }
}
