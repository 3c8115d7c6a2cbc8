/*
 * Shows a grid of time slots from the time-change data and highlights one slot. A cell shows its
 * slot's start time only when the slot's status is "0"; cells with other statuses stay in the grid
 * with an empty label and still take taps. A tap sends the slot's start time and position to the
 * registered listener and then redraws every cell. The highlight is drawn at whatever index
 * setmPosition last stored.
 */
package com.teldevia.User_project.adaptor.ProjectAdaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.XiuGaiTimeBean;

import java.util.List;

public class YuYueShiJianGrid1Adapter extends RecyclerView.Adapter<YuYueShiJianGrid1Adapter.Holder> {

    private  List<XiuGaiTimeBean.DataBean.TextBean> mList;
    private RecyclerView recyclerView;
    private Context context;
    private int currentPosition = 0;
    /**
     * Highlighted slot index; defaults to 0, so the first cell is styled as chosen until the
     * caller sets another.
     */
    private int mPosition;
    private int index = -1;


    public YuYueShiJianGrid1Adapter(Context con, List<XiuGaiTimeBean.DataBean.TextBean> list) {
        context = con;
        mList = list;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yuyue_time_list_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final  int position) {
        currentPosition = position;
        // getStatus() must not be null. Only status "0" writes the start time; any other status
        // shows an empty label, also on a recycled holder.
        if (mList.get(position).getStatus().equals("0")){
            holder.xuanxiang_op.setText(mList.get(position).getStartTime());
        } else {
            holder.xuanxiang_op.setText("");
        }
        // Re-set on every bind so a reused holder reports its current slot; the adapter position
        // is read at click time.
        holder.fruitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                String startTime = mList.get(adapterPosition).getStartTime();
                // Requires a listener to have been set. The start time is sent even for a cell
                // whose label is empty. Redrawing after the callback lets a setmPosition call made
                // there take effect at once.
                onItemClickListener.onItemClick(v, startTime,adapterPosition);
                notifyDataSetChanged();
            }
        });
            // Background and text color are set in both branches so no recycled cell keeps an old
            // highlight.
            if (position == getmPosition()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.juse_bian_rounded_corners_23);
                holder.xuanxiang_op.setBackground(drawable);
                holder.xuanxiang_op.setTextColor(Color.parseColor("#F7B500"));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.heibian_rounded_corners23);
                holder.xuanxiang_op.setBackground(drawable);
                holder.xuanxiang_op.setTextColor(Color.parseColor("#000000"));
            }
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View fruitView;
        private TextView xuanxiang_op;

        public Holder(View view) {
            super(view);
            this.fruitView = view;
            xuanxiang_op = view.findViewById(R.id.xuanxiang_op);
        }
    }


    public void  setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(View view, String sid, int position);
    }


    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

}
