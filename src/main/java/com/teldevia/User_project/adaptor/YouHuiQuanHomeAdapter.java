/*
 * Shows coupons on a card layout with the amount, a fixed type label and the name, read straight
 * from the bean's public fields.
 */
package com.teldevia.User_project.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.QuanBean;

public class YouHuiQuanHomeAdapter extends BaseQuickAdapter<QuanBean.DataBean, BaseViewHolder> {
    public YouHuiQuanHomeAdapter() {
        super(R.layout.youhui_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanBean.DataBean item) {
        helper.setText(R.id.money,item.jian);
        helper.setText(R.id.type_tv,"满减使用");
        helper.setText(R.id.jine_sm,item.name);
    }
}
