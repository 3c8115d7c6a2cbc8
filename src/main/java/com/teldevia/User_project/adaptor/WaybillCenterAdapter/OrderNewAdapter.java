/*
 * Binds the all-orders list through BaseQuickAdapter, which inflates the row layout passed to its
 * constructor and calls convert for each item. From the status code, and for refunds from
 * reason_status, convert chooses a status label, which of three action buttons are shown, and
 * their captions. It registers the three buttons as child click targets, so the owning screen
 * handles their taps through the library's item-child click listener. Image, project name, prices
 * and order number are filled the same way for every status.
 */
package com.teldevia.User_project.adaptor.WaybillCenterAdapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.AllOrderBean;

public class OrderNewAdapter extends BaseQuickAdapter<AllOrderBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Only the layout id is given, so every item uses the same row layout.
     */
    public OrderNewAdapter() {
        super(R.layout.all_order_list_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderBean.DataBeanX.DataBean item) {
        // The header time view shows the service time, which most cases below also put into
        // start_address_time.
        helper.setText(R.id.shi_jian, item.getServerTimeQuantum());

        // In BaseViewHolder, setGone's boolean means visible: true shows the view and false hides
        // it, taking it out of the layout. Each case sets all three buttons, so a recycled row
        // never keeps buttons from an earlier status. A status outside 0 to 7 matches no case and
        // leaves the label, buttons and start_address_time as they were.
        switch (item.getStatus()) {
            case 7:
                helper.setText(R.id.yundan_zt, "待接单");
                helper.setGone(R.id.one_bt, false);
                helper.setGone(R.id.two_bt, false);
                helper.setGone(R.id.three_bt, false);
                helper.setText(R.id.start_address_time, item.getServerTimeQuantum());
                break;
            case 0:
                helper.setText(R.id.yundan_zt, "未支付");
                helper.setGone(R.id.one_bt, false);
                helper.setGone(R.id.two_bt, true);
                helper.setGone(R.id.three_bt, true);
                helper.setText(R.id.three_bt, "去支付");
                helper.setText(R.id.two_bt, "删除订单");
                helper.setText(R.id.start_address_time, item.getServerTimeQuantum());
                break;
            case 1:
                helper.setText(R.id.yundan_zt, "进行中");
                helper.setGone(R.id.one_bt, true);
                helper.setGone(R.id.two_bt, true);
                helper.setGone(R.id.three_bt, true);
                helper.setText(R.id.one_bt, "完成订单");
                helper.setText(R.id.two_bt, "修改订单");
                helper.setText(R.id.three_bt, "退款");
                helper.setText(R.id.start_address_time, item.getServerTimeQuantum());
                break;
            case 2:
                helper.setText(R.id.yundan_zt, "已到达");
                helper.setGone(R.id.one_bt, true);
                helper.setGone(R.id.two_bt, true);
                helper.setGone(R.id.three_bt, true);
                helper.setText(R.id.one_bt, "完成订单");
                helper.setText(R.id.two_bt, "修改订单");
                helper.setText(R.id.three_bt, "退款");
                helper.setText(R.id.start_address_time, item.getServerTimeQuantum());
                break;
            case 3:

                // A tou value of "1" hides the complaint button. So with status 3 and tou "1",
                // only one_bt, captioned "评价", stays visible.
                if (item.tou.equals("1")){
                    helper.setGone(R.id.two_bt, false);
                }else {
                    helper.setGone(R.id.two_bt, true);
                    helper.setText(R.id.two_bt, "投诉");
                }
                helper.setText(R.id.yundan_zt, "待评价");
                helper.setGone(R.id.one_bt, true);
                helper.setGone(R.id.three_bt, false);
                helper.setText(R.id.one_bt, "评价");
                helper.setText(R.id.start_address_time, item.getServerTimeQuantum());
                break;
            case 4:
                helper.setText(R.id.yundan_zt, "已完成");
                helper.setGone(R.id.one_bt, true);
                helper.setGone(R.id.two_bt, false);
                helper.setGone(R.id.three_bt, false);
                helper.setText(R.id.one_bt, "删除订单");
                helper.setText(R.id.start_address_time, item.getServerTimeQuantum());
                break;
            case 5:
                // reason_status is compared as a string. A value other than "0", "1" or "2"
                // matches no case, so the label and buttons keep their earlier state.
                switch (item.reason_status) {
                    case "0":
                        helper.setText(R.id.yundan_zt, "退款中");
                        helper.setGone(R.id.one_bt, true);
                        helper.setGone(R.id.two_bt, true);
                        helper.setGone(R.id.three_bt, false);
                        helper.setText(R.id.one_bt, "取消");
                        helper.setText(R.id.two_bt, "完成");
                        break;
                    case "1":
                        helper.setText(R.id.yundan_zt, "退款成功");
                        helper.setGone(R.id.one_bt, true);
                        helper.setGone(R.id.two_bt, false);
                        helper.setGone(R.id.three_bt, false);
                        helper.setText(R.id.one_bt, "删除订单");
                        break;
                    case "2":
                        helper.setText(R.id.yundan_zt, "退款失败");
                        helper.setGone(R.id.one_bt, true);
                        helper.setGone(R.id.two_bt, false);
                        helper.setGone(R.id.three_bt, false);
                        helper.setText(R.id.one_bt, "联系客服");
                        break;
                }
                // In every refund case, start_address_time shows the refund reason instead of the
                // service time.
                helper.setText(R.id.start_address_time, "退款原因:" + item.reason_msg);
                break;
            case 6:
                helper.setText(R.id.yundan_zt, "订单关闭");
                helper.setGone(R.id.one_bt, true);
                helper.setGone(R.id.two_bt, false);
                helper.setGone(R.id.three_bt, false);
                helper.setText(R.id.one_bt, "删除订单");
                helper.setText(R.id.start_address_time, item.getServerTimeQuantum());
                break;
        }
        // These ids are registered on every bind so the screen's child-click listener receives
        // their taps. The same id carries different actions by status: one_bt means complete for
        // status 1, review for status 3 and delete for status 4. So the handler has to check the
        // item's status to know what was tapped.
        helper.addOnClickListener(R.id.one_bt);
        helper.addOnClickListener(R.id.two_bt);
        helper.addOnClickListener(R.id.three_bt);
        // mContext is the context field that BaseQuickAdapter provides to subclasses.
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.shili_tu));
        helper.setText(R.id.project_name, item.getProjectName());
        helper.setText(R.id.dan_jia, "¥" + item.getPrice());
        helper.setText(R.id.order_numb, "订单编号：" + item.getOrder());
        helper.setText(R.id.zong_jiage, "¥" + item.getMoney());
    }

}
