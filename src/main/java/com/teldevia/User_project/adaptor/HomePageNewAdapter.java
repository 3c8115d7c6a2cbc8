/*
 * Binds one home-page card per ListBean: avatar, a status label chosen from the status code, an
 * earliest-booking row shown only when a time exists, then shop name, star rating as both bar and
 * number, name, signature, completed count and distance.
 */
package com.teldevia.User_project.adaptor;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.HomeBean;
import com.makeramen.roundedimageview.RoundedImageView;

import per.wsj.library.AndRatingBar;

public class HomePageNewAdapter extends BaseQuickAdapter<HomeBean.DataBean.ListBean, BaseViewHolder> {

    public HomePageNewAdapter() {
        super(R.layout.homepage_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.ListBean item) {
        RoundedImageView roundedImageView = helper.getView(R.id.jishi_touxiang);
        Glide.with(mContext).load(item.getArtificerImage()).into(roundedImageView);
        // Codes 0, 1 and 2 each set a label and show isnot_ll, since setGone with true makes the
        // view visible; any other code changes neither, so a recycled card keeps its earlier label
        // and visibility.
        if (item.getArtificerStatus() == 0) {
            helper.setText(R.id.isnot_service, "可服务");
            helper.setGone(R.id.isnot_ll, true);
        }else if (item.getArtificerStatus() == 1) {
            helper.setText(R.id.isnot_service, "不可服务");
            helper.setGone(R.id.isnot_ll, true);
        }else if (item.getArtificerStatus() == 2) {
            helper.setText(R.id.isnot_service, "服务中");
            helper.setGone(R.id.isnot_ll, true);
        }

        // An empty or null time hides root_ll as GONE; otherwise it is shown with the time after
        // the 最早可约： prefix.
        if (TextUtils.isEmpty(item.getZTime())){
            helper.setGone(R.id.root_ll,false);
        }else {
            helper.setGone(R.id.root_ll,true);
            helper.setText(R.id.zuizao_yuyue_time, "最早可约："+item.getZTime());
        }


        helper.setText(R.id.type_tv, item.getShopName());
        AndRatingBar ratingBar = helper.getView(R.id.sy_ratingbar);
        // One star value drives both the bar and the number text, so 4.5 fills four and a half
        // stars and shows "4.5".
        ratingBar.setRating(item.getStar());
        helper.setText(R.id.service_grade_level, String.valueOf(item.getStar()));
        helper.setText(R.id.name, item.getArtificerName());
        helper.setText(R.id.neirong, item.getSignName());
        // The completed count is placed between the two words, e.g. 12 shows "已接12单".
        helper.setText(R.id.jie_dan_shu, "已接" + item.getCompleteNum() + "单");
        // The distance is shown as it arrives, with "Km" appended and no rounding.
        helper.setText(R.id.dingwie_juli, item.getJuli() + "Km");
    }
}
