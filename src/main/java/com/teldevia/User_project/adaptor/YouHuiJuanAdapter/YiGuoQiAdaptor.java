/*
 * Binds expired coupons to the shared row with the status 已过期 and grey text, passing each bean's
 * fields to setQuan in the same order.
 */
package com.teldevia.User_project.adaptor.YouHuiJuanAdapter;

import android.content.Context;

import com.teldevia.User_project.entity.MyBean.YouHuiJuanBean;

import java.util.List;

/**
 * 我的优惠券“已过期”列表，面额和状态置灰。
 */
public class YiGuoQiAdaptor extends YouHuiJuanAdaptor<YouHuiJuanBean.DataBeanX.DataBean> {

    public YiGuoQiAdaptor(Context context, List<YouHuiJuanBean.DataBeanX.DataBean> mList) {
        super(context, mList, "已过期", true);
    }

    @Override
    void bind(ViewHolder holder, YouHuiJuanBean.DataBeanX.DataBean bean) {
        setQuan(holder, bean.getJian(), bean.getMan(), bean.getName(), bean.getStart_time(), bean.getEnd_time());
    }
}
