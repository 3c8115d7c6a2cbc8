/*
 * RecyclerView adapter that shows the project name of each ProjectBean in the caller's list. add
 * appends items and notifies only the inserted range. refresh replaces the whole contents and
 * redraws every row. Both change the list object passed to the constructor, so the caller sees the
 * same contents.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.ProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目适配器
 *
 */
public class TransverseViewAdapter extends RecyclerView.Adapter<TransverseViewAdapter.ViewHolder>{
    /**
     * The caller's list itself, not a copy; getItemCount, add and refresh all work on it.
     */
    private ArrayList<ProjectBean> mList;
    private Context mContext;


    public TransverseViewAdapter(Context mContext, ArrayList<ProjectBean> data) {
        this.mList = data;
        this.mContext=mContext;
    }


    /**
     * Looks up the row's views once when a holder is created so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View myView;
        ImageView imageView;
        TextView title;
        private LinearLayout video_game_item;

        public ViewHolder(View itemView) {
            super(itemView);
            myView=itemView;
            imageView= itemView.findViewById(R.id.iv_image);
            title=itemView.findViewById(R.id.tv_title);
            video_game_item=itemView.findViewById(R.id.video_game_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.message_main_notice_list,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProjectBean bean=mList.get(position);

        holder.title.setText(bean.getProject_name());


        holder.video_game_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    /**
     * Appends at the end and notifies just the new range; for example, with 10 items and 5 new
     * ones it notifies positions 10 to 14.
     */
    public void add(List<ProjectBean> gengduoList) {
        int len = mList.size();
        mList.addAll(len, gengduoList);
        notifyItemRangeInserted(len, gengduoList.size());
    }

    public void refresh(List<ProjectBean> gengduoList) {
        // Removing the list's own elements empties it before the new items are added; every
        // position may change, so the whole list is redrawn.
        mList.removeAll(mList);
        mList.addAll(gengduoList);
        notifyDataSetChanged();
    }
}
