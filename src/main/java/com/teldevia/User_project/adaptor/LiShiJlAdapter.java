/*
 * Shows search-history entry names in a RecyclerView and reports taps through the
 * OnItemClickListener that the caller sets. The constructor keeps the caller's list by reference
 * and reads it on every bind and click. After each tap the adapter calls notifyDataSetChanged,
 * which rebinds every row with the same fixed background and black text.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.SerchLiShBean;

import java.util.List;

public class LiShiJlAdapter extends RecyclerView.Adapter<LiShiJlAdapter.Holder> {

    private List<SerchLiShBean.DataBeanX.DataBean> mList;
    private Context context;
    private RecyclerView recyclerView;
    private int currentPosition = 0;
    private int index = -1;

    public LiShiJlAdapter(Context context, List<SerchLiShBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public LiShiJlAdapter.Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lishijilu_list_item,null);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final LiShiJlAdapter.Holder holder, final int position) {
        currentPosition = position;
        holder.xuanxiang_op.setText(mList.get(position).getName());

        holder.fruitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after items move. NO_POSITION means the row is leaving the
                // list, and the tap is dropped.
                int mPosition = holder.getAdapterPosition();
                if (mPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                // The listener is called without a check, so it must be set before any row is
                // tapped.
                onItemClickListener.onItemClick(v, mList.get(mPosition).getName(), mPosition);
                LiShiJlAdapter.this.notifyDataSetChanged();
            }
        });

        // Every bind gives each row the same background and color, so no row keeps a distinct look
        // after the rebind that follows a tap.
        Drawable drawable = context.getResources().getDrawable(R.drawable.heibian_rounded_corners23);
        holder.xuanxiang_op.setBackground(drawable);

        holder.xuanxiang_op.setTextColor(Color.parseColor("#000000"));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private View fruitView;
        private TextView xuanxiang_op;
        public Holder(View itemView) {
            super(itemView);
            fruitView = itemView;
            xuanxiang_op = (TextView) itemView.findViewById(R.id.xuanxiang_op);
        }
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String name, int position);
    }

    private int mPosition;

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

}
