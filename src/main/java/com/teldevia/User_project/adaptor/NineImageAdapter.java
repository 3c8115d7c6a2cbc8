/*
 * Holds a list of image URLs and the Glide options used to draw them in a nine-image grid: the
 * grid asks getCount, creates cells with createView and fills each cell with bindView. A null list
 * counts as zero images.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 九宫格图片的数据：图片地址列表，以及用 Glide（裁剪 + 淡入）把第 position 张加载进格子。
 */
public class NineImageAdapter {
    private Context mContext;
    private RequestOptions mOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<String> mImageBeans;

    public NineImageAdapter(Context context, RequestOptions options, DrawableTransitionOptions transitionOptions, List<String> imageBeans) {
        mContext = context;
        this.mOptions = options;
        this.mDrawableTransitionOptions = transitionOptions;
        this.mImageBeans = imageBeans;
    }

    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    public ImageView createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void bindView(ImageView imageView, int position) {
        // Glide is tied to the context given to the constructor, not to the cell's context.
        // position must be below getCount, and the request options apply before the fade
        // transition.
        Glide.with(mContext).load(mImageBeans.get(position)).apply(mOptions)
                .transition(mDrawableTransitionOptions).into(imageView);
    }
}
