/*
 * Shows service projects in a list. Each row gets an image, name, regular and member prices
 * prefixed with ¥, a duration in minutes and a 90-day sales count. It also gets a nested
 * RecyclerView of labels built from a comma-separated string and laid out by a
 * FlexboxLayoutManager that wraps labels onto new lines.
 */
package com.teldevia.User_project.adaptor;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.JiShiDetilsBean;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.Arrays;

public class ProjectAdapter extends BaseQuickAdapter<JiShiDetilsBean.DataBean.ProjectBean, BaseViewHolder> {

    public ProjectAdapter() {
        super(R.layout.item_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiShiDetilsBean.DataBean.ProjectBean item) {
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.project_tu_pian1));
        helper.setText(R.id.fuwu_name,item.getProject_name());
        helper.setText(R.id.yuan_jia_ge,"¥"+item.getPrice());
        helper.setText(R.id.hui_yuan_jia,"¥"+item.getVip_price());
        helper.setText(R.id.shijian,item.getServer_time()+"分钟");
        helper.setText(R.id.sale_tv,"90天已售"+item.getCount());


        // A new label adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous project's labels.
        LableAdapter labeledAdapter = new LableAdapter();
        RecyclerView recyclerView = helper.getView(R.id.labeled_rv);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
//        设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
//        设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
//        设置项目在主轴上的对齐方式，从起点开始排列
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //        设置交叉轴的对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.BASELINE);

        recyclerView.setLayoutManager(flexboxLayoutManager);

        recyclerView.setAdapter(labeledAdapter);
        // A label string such as "a,b" becomes the list ["a","b"]; Arrays.asList wraps the split
        // array in a fixed-size list.
        labeledAdapter.setNewData(Arrays.asList(item.getLabel().split(",")));
    }
}
