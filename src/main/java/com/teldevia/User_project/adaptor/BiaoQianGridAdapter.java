/*
 * Shows label entries in a RecyclerView, each cell's text being the label name followed directly
 * by its number. The list is held as given and may be null, which gives an empty grid. A caller
 * can register a click callback through setOnItemClickListener and can store a value with
 * setmPosition and read it back with getmPosition.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.JiShiDetilsBean;

import java.util.List;

public class BiaoQianGridAdapter extends RecyclerView.Adapter<BiaoQianGridAdapter.Holder> {
    private Context context;

    private List<JiShiDetilsBean.DataBean.PingBean.LabelBean> mList;
    /**
     * Records the position most recently bound, which under recycling need not be a visible or
     * selected cell.
     */
    private int currentPosition = 0;
    private int index = -1;
    private RecyclerView recyclerView;
    private int mPosition;
    private String applyId;
    private  OnItemClickListener onItemClickListener;
    /**
     * Callback receiving the tapped view, its text and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View pView, String text, int position);
    }

    public BiaoQianGridAdapter(Context mContext, List<JiShiDetilsBean.DataBean.PingBean.LabelBean> mList) {
        this.context=mContext;
        this.mList = mList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the XML root's layout params are not applied when the
        // view is created.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biao_qian_list_item, null);
        return new Holder(view);
    }
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        currentPosition = position;

            // The number is appended with no separator, so a label X with number 3 shows "X3".
            holder.xuanxiang_op.setText(mList.get(position).getLabel_name()+mList.get(position).getNumber());


        holder.fruitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the listener, replacing any earlier one.
     */
    public  void  setOnItemClickListener( OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;

    }
    /**
     * Keeps the row root as fruitView for the click handler, next to the label text view.
     */
    class Holder extends RecyclerView.ViewHolder {
        private View fruitView;
        private TextView xuanxiang_op;
        public Holder(View view) {
            super(view);
            fruitView = view;
            xuanxiang_op = (TextView) view.findViewById(R.id.xuanxiang_op);

        }
    }
    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
