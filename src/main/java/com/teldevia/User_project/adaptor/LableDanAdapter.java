/*
 * Shows label beans as chips in the same item layout as LableAdapter and styles each by its
 * isSelect flag. Selected chips get the second rounded drawable with white text, and the rest get
 * the first drawable with grey text.
 */
package com.teldevia.User_project.adaptor;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.LiJiYuYueBean;

public class LableDanAdapter extends BaseQuickAdapter<LiJiYuYueBean.DataBean.LabelBean,BaseViewHolder> {

    public LableDanAdapter() {
        super(R.layout.item_lable);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiJiYuYueBean.DataBean.LabelBean item) {
        helper.setText(R.id.xuanxiang_op,item.getLabel_name());

        // Both branches set the background and the text color, so a recycled view never keeps the
        // other state's style.
        if (item.isSelect){
            helper.setBackgroundRes(R.id.xuanxiang_op,R.drawable.heibian_rounded_corners_two);
            helper.setTextColor(R.id.xuanxiang_op, Color.parseColor("#ffffff"));
        }else{
            helper.setBackgroundRes(R.id.xuanxiang_op,R.drawable.heibian_rounded_corners);
            helper.setTextColor(R.id.xuanxiang_op, Color.parseColor("#666666"));
        }
    }
}
