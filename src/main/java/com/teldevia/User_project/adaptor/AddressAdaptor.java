/*
 * Lists saved addresses in a ListView while carrying the pending order values passed to the
 * constructor. Each row shows the full address and the name with phone. Tapping the edit icon
 * opens AddAdressActivity with that address's fields. Tapping the row sends every stored order
 * value, plus the chosen address id and text, to XiaDanActivity, and then finishes the hosting
 * activity when the context is one.
 */
package com.teldevia.User_project.adaptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.AddressBean;
import com.teldevia.User_project.view.activity.AddAdressActivity;
import com.teldevia.User_project.view.activity.project.XiaDanActivity;

import java.util.List;

public class AddressAdaptor extends BaseAdapter {
    /**
     * Backing list, assigned as given and read by getCount, getItem and getView, so changes the
     * caller makes to that list appear after notifyDataSetChanged.
     */
    private List<AddressBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Each field from here to ytime is only stored and later copied unchanged into an intent extra
     * when a row is chosen.
     */
    private String projectid;
    private String specsid;
    private String specsname;
    private String artificerid;
    private String jishitx;
    private String num1;
    private String jishixm;
    private String yujijiage;
    private String couponid;
    private String ytime;

    /**
     * The context must be able to start activities, and if it is an Activity it is finished after
     * a row is chosen.
     */
    public AddressAdaptor(Context mContext, List<AddressBean.DataBeanX.DataBean> mList, String projectid, String specsid, String specsname, String artificerid, String jishitx, String jishixm, String num1, String yujijiage, String couponid, String ytime) {

        this.context = mContext;
        this.mList = mList;
        this.projectid=projectid;
        this.specsid=specsid;
        this.specsname=specsname;
        this.artificerid=artificerid;
        this.jishitx=jishitx;
        this.num1=num1;
        this.jishixm=jishixm;
        this.yujijiage=yujijiage;
        this.couponid=couponid;
        this.ytime=ytime;

        // One inflater, built from the context, is reused for every new row view.
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the layout and caches its child views in a ViewHolder stored as the
        // tag; a recycled row reads that tag back, so findViewById runs only once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.address_list_item, null);
            holder.xiangxi_dizhi = (TextView) convertView.findViewById(R.id.xiangxi_dizhi);
            holder.xingming_dianhua = (TextView) convertView.findViewById(R.id.xingming_dianhua);
            holder.xiugai_dizhi = (ImageView) convertView.findViewById(R.id.xiugai_dizhi);
            holder.jisi_detils_button = (RelativeLayout) convertView.findViewById(R.id.jisi_detils_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both listeners are set again on every bind, so on a recycled row they use the bean now
        // shown, captured as final.
        final AddressBean.DataBeanX.DataBean bean = mList.get(position);
        holder.xiugai_dizhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //修改地址信息
                Intent intent=new Intent();
                // The editor has to read this exact key, spelled as it stands.
                intent.putExtra("xiuagi","xiugai");
                intent.putExtra("lianxiren",bean.getName());
                intent.putExtra("shoujihao",bean.getPhone());
                // The region is sent as province, city and area joined with no separator; the
                // street address travels in its own extra.
                intent.putExtra("dizhi",bean.getProvince()+bean.getCity()+bean.getArea());
                intent.putExtra("xiangxidizhi",bean.getAddress());
                intent.setClass(context, AddAdressActivity.class);
                context.startActivity(intent);
            }
        });
        holder.jisi_detils_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择地址，跳转到填写订单界面
                Intent intent=new Intent();
                intent.putExtra("project_id",projectid);
                intent.putExtra("specs_id",specsid);
                intent.putExtra("specs_name",specsname);
                intent.putExtra("artificer_id",artificerid);
                intent.putExtra("jishi_tx",jishitx);
                intent.putExtra("jishi_xm",jishixm);
                intent.putExtra("num",num1);
                intent.putExtra("yuji_jiage",yujijiage);
                intent.putExtra("coupon_id",couponid);
                intent.putExtra("y_time",ytime);
                // Appending "" turns the id into a String, so the receiving screen reads it as a
                // string extra.
                intent.putExtra("addressid",bean.getId()+"");
                intent.putExtra("address",bean.getProvince()+bean.getCity()+bean.getArea()+bean.getAddress());
                intent.setClass(context, XiaDanActivity.class);
                context.startActivity(intent);
                // Only an Activity context is finished; with any other context the address list
                // stays on screen.
                if (Activity.class.isInstance(context)) {
                    ((Activity) context).finish();
                }
            }
        });

        // The displayed address joins the four parts with no separator, the same text sent as the
        // "address" extra.
        holder.xiangxi_dizhi.setText(bean.getProvince()+bean.getCity()+bean.getArea()+bean.getAddress());
        // Name and phone are separated by three spaces.
        holder.xingming_dianhua.setText(bean.getName()+"   "+bean.getPhone());

        return convertView;
    }

    class ViewHolder {
        public TextView xiangxi_dizhi;
        public TextView xingming_dianhua;
        public ImageView xiugai_dizhi;
        public RelativeLayout jisi_detils_button;
    }
}
