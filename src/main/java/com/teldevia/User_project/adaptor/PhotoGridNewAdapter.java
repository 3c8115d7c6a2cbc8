/*
 * Binds photo list entries to a grid of thumbnails, inflating photo_list_item for each row and
 * loading the entry's URL into its img_iv view with Glide.
 */
package com.teldevia.User_project.adaptor;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.PhotoBean;

/**
 * 图片列表
 */
public class PhotoGridNewAdapter extends BaseQuickAdapter<PhotoBean.DataBean.ListBean, BaseViewHolder> {

    public PhotoGridNewAdapter() {
        super(R.layout.photo_list_item);
    }

    /**
     * Runs for each bound item; Glide replaces any earlier load on a recycled ImageView.
     */
    @Override
    protected void convert(BaseViewHolder helper, PhotoBean.DataBean.ListBean item) {
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.img_iv));
    }
}
