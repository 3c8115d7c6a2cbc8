/*
 * RecyclerView adapter that shows each photo entry in a grid cell, loading the entry's URL with
 * Glide into the cell's image view. A null list counts as empty. A click listener taking a view
 * and a string can be stored through setOnItemClickListener.
 */
package com.teldevia.User_project.adaptor.JiShiJianJieAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.PhotoBean;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {

    private RecyclerView recyclerView;
    private Context context;
    private List<PhotoBean.DataBean.ListBean> mList;

    /**
     * The list is kept by reference; edits to it show only after the RecyclerView is told to
     * refresh.
     */
    public PhotoGridAdapter(Context context, List<PhotoBean.DataBean.ListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public PhotoGridAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_list_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoGridAdapter.Holder holder, final int position) {
        // Glide ties the load to this image view, so when the holder is reused, a new load
        // replaces the earlier one.
        Glide.with(context).load(mList.get(position).getUrl()).into(holder.mApplyImageIv);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so the grid stays empty.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Holds the cell's root view and its image view, looked up once when the holder is made.
     */
    class Holder extends RecyclerView.ViewHolder {
        private View fruitView;
        private ImageView mApplyImageIv;

        public Holder(View fruitView) {
            super(fruitView);
            this.fruitView = fruitView;
            mApplyImageIv = (ImageView) fruitView.findViewById(R.id.image);
        }
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Callback shape for photo clicks, passing the clicked view and a string value.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String v);

    }

}
