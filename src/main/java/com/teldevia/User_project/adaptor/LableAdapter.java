/*
 * Shows each string as-is in the xuanxiang_op text view of R.layout.item_lable, with no styling or
 * click handling.
 */
package com.teldevia.User_project.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;

public class LableAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public LableAdapter() {
        super(R.layout.item_lable);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.xuanxiang_op,item);
    }


}
