/*
 * RecyclerView adapter that shows a grid of video cover images, loading each entry's video_image
 * with Picasso. Each holder gets one click listener when it is created, and that listener reads
 * the holder's current position only when a cell is tapped. The position is then passed to the
 * listener set through setOnItemClickListener. The list is held by reference, and a null list
 * counts as empty.
 */
package com.teldevia.User_project.adaptor.JiShiJianJieAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.VideoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.Holder> {

    private RecyclerView recyclerView;
    private Context context;
    private List<VideoBean.DataBean.ListBean> mList;

    public VideoGridAdapter(Context context, List<VideoBean.DataBean.ListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public VideoGridAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, null);
        final Holder holder = new Holder(view);

        // The listener is attached once, when the holder is created rather than on each bind, so a
        // reused holder does not pile up listeners.
        holder.fruitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so a reused holder reports the item it now
                // shows; getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the item is
                // removed or awaiting layout, and that value is passed on as is.
                int position = holder.getAdapterPosition();
                // setOnItemClickListener has to be called before any cell is tapped, since the
                // stored listener is called without a null check.
                onItemClickListener.onItemClick(v, position);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoGridAdapter.Holder holder, final int position) {
        // Picasso.with gets the shared Picasso instance; loading into the holder's image view
        // replaces any load still pending for that reused view.
        Picasso.with(context).load(mList.get(position).getVideo_image()).into(holder.mApplyImageIv);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so no cells are created.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Keeps the cell's root view, which takes clicks, and its cover image view.
     */
    class Holder extends RecyclerView.ViewHolder {
        private View fruitView;
        private TextView mApplyNameTv;
        private ImageView mApplyImageIv;

        public Holder(View fruitView) {
            super(fruitView);
            this.fruitView = fruitView;
            mApplyImageIv = (ImageView) fruitView.findViewById(R.id.img_iv);
        }
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Receives the tapped view and its adapter position, which can be -1.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

}
