/*
 * Fills each row of R.layout.jishi_list_item with one technician record. Glide loads the avatar,
 * and the star value drives both the rating bar and a text label. The comma-separated label string
 * becomes chips in a nested horizontal list, which gets a new LableAdapter on every bind.
 */
package com.teldevia.User_project.adaptor;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.JiShiBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;

import per.wsj.library.AndRatingBar;

public class JiShiShaiXuanNewAdapter extends BaseQuickAdapter<JiShiBean.DataBeanX.DataBean,BaseViewHolder> {

    public JiShiShaiXuanNewAdapter() {
        super(R.layout.jishi_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiShiBean.DataBeanX.DataBean item) {
        Glide.with(mContext).
                load(item.getArtificer_image())
                .into((RoundedImageView)helper.getView(R.id.jishi_touxiang))
                ;

        AndRatingBar sy_ratingbar = helper.getView(R.id.sy_ratingbar);
        // The star value is a string parsed as a float, so it must hold a number such as "4.5";
        // the same string is shown unchanged beside the bar.
        sy_ratingbar.setRating(Float.parseFloat(item.getStar()));

        helper.setText(R.id.service_grade_level,item.getStar());

        helper.setText(R.id.name,item.getArtificer_name());
        helper.setText(R.id.neirong,item.getSign_name());
        helper.setText(R.id.jie_dan_shu,"已接"+item.getComplete_num()+"单");
        // The unit is appended without a space, so "3.2" becomes "3.2Km".
        helper.setText(R.id.dingwie_juli,item.getJuli()+"Km");

        if(TextUtils.isEmpty(item.getZ_time())){
            // The second argument of setGone is visibility, so an empty or null time hides the
            // whole block, and any other value shows it with the time text.
            helper.setGone(R.id.root_ll,false);
        }else {
            helper.setGone(R.id.root_ll,true);
            helper.setText(R.id.zuizao_yuyue_time,"最早可约："+item.getZ_time());
        }

        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        LableAdapter adapter = new LableAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recycler_view.setAdapter(adapter);
        // Splitting "a,b" gives two chips, while an empty label string still gives one empty chip.
        adapter.setNewData(Arrays.asList(item.getLabel().split(",")));



        helper.setText(R.id.shanghu_xianshi,item.getShop_name());
        //artificer_status 技师状态 0 可服务 1不可服务 2服务中
        if (item.getArtificer_status() == 0){
            // Status values other than 0, 1 and 2 match no branch and set no text.
            helper.setText(R.id.isnot_service,"可服务");
        }else if(item.getArtificer_status() == 1){
            helper.setText(R.id.isnot_service,"不可服务");
        }else if (item.getArtificer_status() == 2){
            helper.setText(R.id.isnot_service,"服务中");
        }

        // Only 0 and 1 choose an icon; any other value leaves the image as it was.
        if (item.getSex() == 0){
            helper.setImageResource(R.id.xb_tu,R.mipmap.sy_xb_nv_icon);
        }else if(item.getSex() == 1){
            helper.setImageResource(R.id.xb_tu,R.mipmap.sy_xb_nan_icon);
        }


    }
}
