/*
 * Binds used coupons to the shared row with the status 已使用 and grey text, passing each bean's
 * amount, threshold, name and dates to setQuan.
 */
package com.teldevia.User_project.adaptor.YouHuiJuanAdapter;

import android.content.Context;

import com.teldevia.User_project.entity.MyBean.YiShiYongYouHuiJuanBean;

import java.util.List;

/**
 * 我的优惠券“已使用”列表，面额和状态置灰。
 */
public class YiShiYongAdaptor extends YouHuiJuanAdaptor<YiShiYongYouHuiJuanBean.DataBeanX.DataBean> {

    public YiShiYongAdaptor(Context context, List<YiShiYongYouHuiJuanBean.DataBeanX.DataBean> mList) {
        super(context, mList, "已使用", true);
    }

    @Override
    void bind(ViewHolder holder, YiShiYongYouHuiJuanBean.DataBeanX.DataBean bean) {
        setQuan(holder, bean.getJian(), bean.getMan(), bean.getName(), bean.getStart_time(), bean.getEnd_time());
    }
}
