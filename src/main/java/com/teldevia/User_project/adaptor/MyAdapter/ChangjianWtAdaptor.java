/*
 * Backs a ListView of ChangJianWtBean.DataBean entries, showing each entry's name in one row.
 * Tapping a row's tiaozhuan_xd layout opens WenTiNewDetilesActivity with the entry's name, text
 * and url as string extras. Rows are recycled through a ViewHolder stored in the view's tag. The
 * list passed to the constructor is read directly by every count, item and view lookup.
 */
package com.teldevia.User_project.adaptor.MyAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.ChangJianWtBean;
import com.teldevia.User_project.view.activity.WenTiNewDetilesActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChangjianWtAdaptor extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied, so edits the caller makes to this list are what getCount and
     * getView see; call notifyDataSetChanged after changing it.
     */
    private List<ChangJianWtBean.DataBean> mList;
    private LayoutInflater mInflater;

    public ChangjianWtAdaptor(Context context, List<ChangJianWtBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry if the list is reordered.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and searched for its child views; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cj_wt_list_item, null);
            holder.wenti_content= convertView.findViewById(R.id.wenti_content);
            holder.tiaozhuan_xd= convertView.findViewById(R.id.tiaozhuan_xd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChangJianWtBean.DataBean bean = mList.get(position);

     // The listener is replaced on every bind, so a recycled row opens the entry now at this
     // position, not the one it first showed.
     holder.tiaozhuan_xd.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

             Intent intent=new Intent();
             // Concatenating with an empty string turns every value into a String extra, and a
             // null getter result becomes the text "null".
             intent.putExtra("name",""+bean.getName());
             intent.putExtra("content",""+bean.getText());
             intent.putExtra("url",""+bean.url);
             // Started from the context given to the constructor.
             intent.setClass(context, WenTiNewDetilesActivity.class);
             context.startActivity(intent);
         }
     });
     holder.wenti_content.setText(bean.getName());

        return convertView;
    }
    class ViewHolder {
        public RoundedImageView pi_touxiang;
        public TextView wenti_content;
        public RelativeLayout tiaozhuan_xd;
    }
}
