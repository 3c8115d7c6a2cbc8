/*
 * Lists AMap POI results, one row per PoiItem, with the title on the first line and the snippet on
 * the second. Rows set no click handling here; a caller can attach the adapter's item click
 * listener.
 */
package com.teldevia.User_project.adaptor;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.R;

public class HomeAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public HomeAddressAdapter() {
        super(R.layout.item_home_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.one_tv, item.getTitle());
        helper.setText(R.id.two_tv, item.getSnippet());
    }
}
