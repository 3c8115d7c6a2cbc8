/*
 * Shows report reasons, each row with its label text and a checked or unchecked icon chosen from
 * the item's isSelect flag.
 */
package com.teldevia.User_project.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.JuBaoYuanYinBean;

public class SelectWhyAdapter extends BaseQuickAdapter<JuBaoYuanYinBean.DataBean, BaseViewHolder> {
    public SelectWhyAdapter() {
        super(R.layout.item_ju_bao);
    }

    @Override
    protected void convert(BaseViewHolder helper, JuBaoYuanYinBean.DataBean item) {
        helper.setText(R.id.check_tv,item.getLabel_name());
        // The icon reflects isSelect only when the row is bound, so after the flag changes the row
        // must be rebound before the icon updates.
        if (item.isSelect){
            helper.setImageResource(R.id.check_iv,R.mipmap.jb_xuanze_icon);
        }else {
            helper.setImageResource(R.id.check_iv,R.mipmap.jb_weixuan_icon);
        }
    }
}
