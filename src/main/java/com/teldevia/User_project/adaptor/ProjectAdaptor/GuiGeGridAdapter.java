/*
 * Shows a grid of spec options, each labeled with its spec name, and highlights one of them. A tap
 * reads the tapped item's spec name, image, price, VIP price, service time and id, hands them all
 * as strings to the registered listener, then redraws the whole grid. The highlighted index is
 * kept in mPosition and is never changed by a tap itself; it moves only if the listener calls
 * setmPosition during its callback, so that the redraw right after paints the new choice.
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
import com.teldevia.User_project.entity.ProjectGuiGeBean;

import java.util.List;

public class GuiGeGridAdapter extends RecyclerView.Adapter<GuiGeGridAdapter.Holder> {

    /**
     * Backing list, held by reference; a null list gives an item count of zero.
     */
    private  List<ProjectGuiGeBean.DataBean> mList;
    private RecyclerView recyclerView;
    private Context context;
    private int currentPosition = 0;
    /**
     * Index of the highlighted item; it starts at 0, so the first item shows as chosen until
     * setmPosition is called.
     */
    private int mPosition;
    private int index = -1;


    public GuiGeGridAdapter(Context con, List<ProjectGuiGeBean.DataBean> list) {
        context = con;
        mList = list;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guige_list_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final  int position) {
        currentPosition = position;
        holder.xuanxiang_op.setText(mList.get(position).getSpecs_name());
        // A new listener is set on every bind so a recycled holder never acts for its earlier
        // item; the click reads the holder's adapter position at tap time rather than the bound
        // position.
        holder.fruitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                String specs_name = mList.get(adapterPosition).getSpecs_name();
                String image = mList.get(adapterPosition).getImage();
                String price = mList.get(adapterPosition).getPrice();
                String vip_price=mList.get(adapterPosition).getVip_price()+"";
                String server_time = mList.get(adapterPosition).getServer_time();
                String project_id=mList.get(adapterPosition).getId()+"";
                // A listener must be set before the first tap. Calling back first and redrawing
                // second lets a setmPosition call made in the callback show in the same redraw,
                // e.g. tapping item 2 while mPosition is 0 moves the highlight from 0 to 2.
                onItemClickListener.onItemClick(v, specs_name, adapterPosition,image,price,vip_price,server_time,project_id);
                notifyDataSetChanged();
            }
        });
            // Both branches set background and text color so a recycled holder drops the previous
            // item's style.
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
        void onItemClick(View view, String sid, int position,String image,String price,String vip_price,String server_time,String project_id);
    }


    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

}
