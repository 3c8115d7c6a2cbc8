/*
 * Binds report records to rows showing their time, a status label, an image loaded with Glide, a
 * name, a reason, an order number and a cancel control. Tapping cancel posts the token and the
 * record's id, sent as a string, to the same delete endpoint as the other report adapters. A reply
 * with code 200 drops the record and shows a success toast, and an error callback shows its
 * message. This adapter inflates its own row layout and sets a label only for status 1.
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
import com.teldevia.User_project.entity.MyBean.JuBaoWeiChuLiBean;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

/**
 * Adapter over the caller's own list, not a copy. A successful cancel removes the row from mList and
 * redraws the list.
 */
public class WeiChuLiAdaptor extends BaseAdapter {
    private Context context;
    /**
     * Attached to every cancel request exactly as passed to the constructor.
     */
    private final String token;

    private List<JuBaoWeiChuLiBean.DataBeanX.DataBean> mList;
    private LayoutInflater mInflater;

    /**
     * Keeps the list reference as given and builds the inflater once from the context, so every
     * row is inflated with that same context.
     */
    public WeiChuLiAdaptor(Context context, List<JuBaoWeiChuLiBean.DataBeanX.DataBean> mList, String token) {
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
        // Positions serve as ids, so they shift whenever a cancel removes an earlier row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Reached only for a fresh row; recycled rows take their holder from the tag instead
            // of repeating the lookups below.
            convertView = mInflater.inflate(R.layout.wei_chuli_list_item, null);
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

        // Final so that the click handler sees this record; the handler is re-bound on each
        // getView because reused rows would otherwise cancel the record they showed before.
        final JuBaoWeiChuLiBean.DataBeanX.DataBean bean = mList.get(position);
        holder.qu_xiao_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpParams params = new HttpParams();
                params.put("token",token);
                params.put("id",""+bean.getId());
                HttpTool.getInstance().post("https://service.example/web/my/reportDel", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject response) {
                        // A success reply carrying any code other than 200 changes nothing and
                        // shows no message.
                        if(200==response.get("code").getAsInt()){
                            // List.remove(Object) removes the first element equal to the captured
                            // record, so a position that has gone stale after earlier removals
                            // doesn't matter.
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
        // Only status 1 sets a label; rows with any other status get no label from this code.
        if(bean.getStatus()==1){
            holder.tousu_zt.setText("处理中");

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
