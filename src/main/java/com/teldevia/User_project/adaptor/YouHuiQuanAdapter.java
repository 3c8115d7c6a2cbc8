/*
 * Shows unused coupons, each row with its amount, a fixed type label, the coupon name and its
 * validity period.
 */
package com.teldevia.User_project.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.WeiShiYongYouHuiJuanBean;

public class YouHuiQuanAdapter extends BaseQuickAdapter<WeiShiYongYouHuiJuanBean.DataBeanX.DataBean, BaseViewHolder> {
    public YouHuiQuanAdapter() {
        super(R.layout.youhui_wei_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiShiYongYouHuiJuanBean.DataBeanX.DataBean item) {
        helper.setText(R.id.money,item.getJian());
        helper.setText(R.id.type_tv,"满减使用");

        helper.setText(R.id.jine_sm,item.getName());


        // Joins start_time and end_time with 至 into a single line, in that order.
        helper.setText(R.id.shijian_xz,item.getStart_time()+"至"+item.getEnd_time());
    }
}
