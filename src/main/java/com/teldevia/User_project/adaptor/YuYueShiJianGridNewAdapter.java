/*
 * Shows booking time slots as a grid of labels, each with its start time and a background chosen
 * from the slot's status and selection.
 */
package com.teldevia.User_project.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.XuanZeTimeBean;

/**
 * 预约时间适配器
 */
public class YuYueShiJianGridNewAdapter extends BaseQuickAdapter<XuanZeTimeBean.DataBean.TextBean, BaseViewHolder> {

    public YuYueShiJianGridNewAdapter() {
        super(R.layout.yuyue_time_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, XuanZeTimeBean.DataBean.TextBean item) {

        // Only slots with status "0" react to selection, using bg_yuyue_three when selected and
        // bg_yuyue_one otherwise; any other status always gets bg_yuyue_two, even when isSelect is
        // true.
        if (item.getStatus().equals("0")){
            if (!item.isSelect){
                helper.setBackgroundRes(R.id.xuanxiang_op,R.drawable.bg_yuyue_one);
            }else {
                helper.setBackgroundRes(R.id.xuanxiang_op,R.drawable.bg_yuyue_three);
            }

        }else {
            helper.setBackgroundRes(R.id.xuanxiang_op,R.drawable.bg_yuyue_two);
        }

        helper.setText(R.id.xuanxiang_op,item.getStartTime());

    }
}
