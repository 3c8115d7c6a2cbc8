/*
 * Binds unused coupons to the shared coupon row with the status 未使用 and normal colours, passing
 * each bean's amount, threshold, name and dates to setQuan.
 */
package com.teldevia.User_project.adaptor.YouHuiJuanAdapter;

import android.content.Context;

import com.teldevia.User_project.entity.MyBean.WeiShiYongYouHuiJuanBean;

import java.util.List;

/**
 * 我的优惠券“未使用”列表。
 */
public class WeiShiYongAdaptor extends YouHuiJuanAdaptor<WeiShiYongYouHuiJuanBean.DataBeanX.DataBean> {

    public WeiShiYongAdaptor(Context context, List<WeiShiYongYouHuiJuanBean.DataBeanX.DataBean> mList) {
        super(context, mList, "未使用", false);
    }

    @Override
    void bind(ViewHolder holder, WeiShiYongYouHuiJuanBean.DataBeanX.DataBean bean) {
        setQuan(holder, bean.getJian(), bean.getMan(), bean.getName(), bean.getStart_time(), bean.getEnd_time());
    }
}
