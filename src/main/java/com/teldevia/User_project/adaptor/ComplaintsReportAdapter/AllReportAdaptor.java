/*
 * Binds each report record in a list to a row showing its time, a status label, an image loaded
 * with Glide, a name, a reason and an order number. The adapter holds the caller's list directly,
 * and getCount and getView read it on every call, so anyone else who changes that list must notify
 * the adapter. Each row's cancel control posts the token and the record's id to a delete endpoint.
 * Only a reply whose code is 200 removes that record from the list and redraws it; an error
 * callback only shows its message as a toast.
 */
package com.teldevia.User_project.adaptor.ComplaintsReportAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.MyBean.JuBaoJiLuBean;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

public class AllReportAdaptor extends BaseAdapter {
    private Context context;
    /**
     * Sent unchanged with every cancel request; nothing in this class refreshes it.
     */
    private final String token;

    /**
     * The caller's own list, not a copy, so a successful cancel removes the record from the
     * caller's data as well.
     */
    private List<JuBaoJiLuBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    public AllReportAdaptor(Context context, List<JuBaoJiLuBean.DataBeanX.DataBean> mList, String token) {
        this.context=context;
        this.token=token;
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
        // The id is just the position, so after a cancel removes a row, every later row's id drops
        // by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when there is no recycled row to reuse; the holder stored as the tag
            // saves the findViewById lookups on later reuse.
            convertView = mInflater.inflate(R.layout.all_report_list_item, null);
            holder.tousu_time = (TextView) convertView.findViewById(R.id.tousu_time);
            holder.tousu_zt = (TextView) convertView.findViewById(R.id.tousu_zt);
            holder.js_tu = (ImageView) convertView.findViewById(R.id.js_tu);
            holder.jishi_name = (TextView) convertView.findViewById(R.id.jishi_name);
            holder.tousu_yuanyin = (TextView) convertView.findViewById(R.id.tousu_yuanyin);
            holder.tousu_order = (TextView) convertView.findViewById(R.id.tousu_order);
            holder.qu_xiao_but = (TextView) convertView.findViewById(R.id.qu_xiao_but);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so that the listener below refers to this record. The listener is
        // replaced on every bind because scrolling reuses rows, and an old listener would cancel
        // the wrong record.
        final JuBaoJiLuBean.DataBeanX.DataBean bean = mList.get(position);
        holder.qu_xiao_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpParams params = new HttpParams();
                params.put("token",token);
                // The id is sent as a string; concatenating with an empty string turns 42 into
                // "42".
                params.put("id",""+bean.getId());
                HttpTool.getInstance().post("https://service.example/web/my/reportDel", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject response) {
                        if(200==response.get("code").getAsInt()){
                            // Removes by equality rather than by position, so the right record
                            // goes even if an earlier removal has shifted positions.
                            // notifyDataSetChanged then makes the list recount and redraw.
                            mList.remove(bean);
                            notifyDataSetChanged();
                            Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String msg) {
                            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        holder.tousu_time.setText(bean.getAdd_time());
        // Status 1 and status 2 each select a fixed label; any other value sets no label here.
        if(bean.getStatus()==1){
            holder.tousu_zt.setText("处理中");
        }else if(bean.getStatus()==2){
            holder.tousu_zt.setText("已处理");
        }
        Glide.with(context).load(bean.getArtificer_image()).into(holder.js_tu);
        holder.jishi_name.setText("技师名称:"+bean.getArtificer_name());
        holder.tousu_yuanyin.setText("举报原因:"+bean.getLabel_name());
        holder.tousu_order.setText("订单编号："+bean.getOrder());
        return convertView;
    }

     class ViewHolder {
        public ImageView js_tu;
    public TextView jishi_name;
    public TextView tousu_yuanyin;
     public TextView tousu_zt;
        public TextView qu_xiao_but;
      public TextView tousu_time;
      public TextView tousu_order;
         public RelativeLayout yuyue_item;
    }
}
