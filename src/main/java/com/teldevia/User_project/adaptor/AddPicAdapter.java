/*
 * Binds the photo grid where an item with an empty path stands for the add-picture cell; that cell
 * shows the add area and hides the image and delete button, while a real photo does the reverse.
 */
package com.teldevia.User_project.adaptor;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddPicAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    public AddPicAdapter() {
        super(R.layout.item_pic_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        RoundedImageView roundedImageView = helper.getView(R.id.image_iv);
        // Glide is asked to load even for the empty-path cell, whose image view is hidden right
        // after.
        Glide.with(mContext).load(item.path).into(roundedImageView);
        if (TextUtils.isEmpty(item.path)) {
            helper.setVisible(R.id.add_pic_rl, true);
            helper.setVisible(R.id.image_iv, false);
            helper.setVisible(R.id.delete_iv, false);
        } else {
            helper.setVisible(R.id.add_pic_rl, false);
            helper.setVisible(R.id.image_iv, true);
            helper.setVisible(R.id.delete_iv, true);
        }

        // The counter subtracts one from the data size, so it leaves out the empty-path cell; with
        // that cell plus two photos the size is 3 and the text begins "2/3".
        helper.setText(R.id.num_tv, (getData().size() - 1) + "/3\n(最多选择)");

        // Registering the delete view lets a caller's child-click listener on this adapter receive
        // delete taps along with the item position.
        helper.addOnClickListener(R.id.delete_iv);
    }
}
