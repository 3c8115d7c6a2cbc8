/*
 * Shows one record per row with its name and add time. A status of 0 puts "+" before the amount
 * and any other status puts "-".
 */
package com.teldevia.User_project.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.JiFenNewBean;

public class JiFenNewTwoAdapter extends BaseQuickAdapter<JiFenNewBean.DataBeanX.DataBeanXX.DataBean, BaseViewHolder> {

    public JiFenNewTwoAdapter() {
        super(R.layout.jifen_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenNewBean.DataBeanX.DataBeanXX.DataBean item) {
        helper.setText(R.id.jifen_name, item.name);
        helper.setText(R.id.jifen_time, item.add_time);
        // With money 20, status 0 shows "+20" and status 1 shows "-20".
        if (item.status == 0) {
            helper.setText(R.id.jifen_numb, "+" + item.money);
        } else {
            helper.setText(R.id.jifen_numb, "-" + item.money);
        }
    }
}
