/*
 * Shows FileBean entries in a RecyclerView, setting each row's title from the project name. add
 * appends a batch and announces only the inserted range, while refresh replaces the contents and
 * redraws every row. Both change the ArrayList passed to the constructor, so the caller's list
 * changes too.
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
import com.teldevia.User_project.entity.FileBean;

import java.util.ArrayList;
import java.util.List;

public class FileViewAdapter extends RecyclerView.Adapter<FileViewAdapter.ViewHolder>{
    private ArrayList<FileBean> mList;
    private Context mContext;

    public FileViewAdapter(Context mContext, ArrayList<FileBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int type) {
        // Inflated with a null parent, so the XML root's layout params are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_notice_list,null);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder myViewHolder, final int i) {
        final FileBean fruit=mList.get(i);

        myViewHolder.title.setText(fruit.getProject_name());


        myViewHolder.video_game_item.setOnClickListener(new View.OnClickListener() {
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
     * New items go at the end: with 4 items and 3 new ones, they land at 4 to 6 and
     * notifyItemRangeInserted(4, 3) updates only those rows.
     */
    public void add(List<FileBean> newDatas) {
        int position = mList.size();
        this.mList.addAll(position, newDatas);
        notifyItemRangeInserted(position, newDatas.size());
    }

    public void refresh(List<FileBean> newDatas) {
        // Removing the list's own elements from itself empties it while keeping the same list
        // object, which is then refilled before a full redraw.
        mList.removeAll(mList);
        this.mList.addAll(newDatas);
        notifyDataSetChanged();
    }







    /**
     * Static holder whose views are looked up once, when the row view is created.
     */
    static class  ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        View myView;
        private LinearLayout video_game_item;
        public ViewHolder(View view) {
            super(view);
            myView = view;
            imageView=(ImageView)view.findViewById(R.id.iv_image);
            title=(TextView)view.findViewById(R.id.tv_title);
            video_game_item=(LinearLayout)view.findViewById(R.id.video_game_item);
        }
    }
}
