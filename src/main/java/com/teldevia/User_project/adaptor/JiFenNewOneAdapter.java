/*
 * Binds grouped records: each outer row shows the group's time and holds a vertical nested
 * RecyclerView whose JiFenNewTwoAdapter receives that group's data list.
 */
package com.teldevia.User_project.adaptor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.JiFenNewBean;

public class JiFenNewOneAdapter extends BaseQuickAdapter<JiFenNewBean.DataBeanX.DataBeanXX, BaseViewHolder> {

    public JiFenNewOneAdapter() {
        super(R.layout.item_jifen_new_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenNewBean.DataBeanX.DataBeanXX item) {

        helper.setText(R.id.jifen_yuefen, item.time);

        // Each bind makes a new layout manager and inner adapter, so a recycled outer row never
        // keeps the previous group's items; setNewData hands item.data to the inner adapter.
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        JiFenNewTwoAdapter jiFenTwoAdapter = new JiFenNewTwoAdapter();
        recycler_view.setAdapter(jiFenTwoAdapter);
        jiFenTwoAdapter.setNewData(item.data);
    }
}
