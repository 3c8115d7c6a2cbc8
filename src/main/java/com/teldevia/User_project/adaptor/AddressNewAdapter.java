/*
 * Binds saved-address rows for a BaseQuickAdapter list. Each row shows the joined address and a
 * line of name, title and masked phone. The edit icon opens AddAdressActivity with the whole bean,
 * and the delete button posts the stored token and the address id. Only a reply whose code is 200
 * removes the row from the adapter's data; a request error is shown as a toast.
 */
package com.teldevia.User_project.adaptor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.AddressBean;
import com.teldevia.User_project.utils.ToastUtils;
import com.teldevia.User_project.view.activity.AddAdressActivity;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

public class AddressNewAdapter extends BaseQuickAdapter<AddressBean.DataBeanX.DataBean, BaseViewHolder> {

    public AddressNewAdapter() {
        super(R.layout.address_list_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressBean.DataBeanX.DataBean item) {
        helper.setOnClickListener(R.id.xiugai_dizhi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean goes in the "data" extra, so the bean type must be Serializable
                // or Parcelable for putExtra to accept it.
                mContext.startActivity(new Intent(mContext, AddAdressActivity.class).putExtra("data", item));
            }
        });
        //先生还是女士 1先生 其余女士
        String sex = "";
        // A sex value of 1 gives 先生; every other value, including 0, gives 女士.
        if (item.getSex() == 1) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        //手机号中间四位打码
        String phone=item.getPhone();
        // Only 11-character numbers are masked, keeping the first three and the last four, e.g.
        // 13812345678 becomes 138****5678; other lengths are shown unchanged.
        if (item.getPhone().length()==11){
            phone=item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7, item.getPhone().length());
        }
        helper.setText(R.id.xiangxi_dizhi, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        // Name, title and phone are joined with no spaces.
        helper.setText(R.id.xingming_dianhua, item.getName() + sex + phone);

        helper.setOnClickListener(R.id.delete_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token comes from the "user" preferences; if none is stored, an empty token
                // is sent and the request still goes out.
                SharedPreferences sp = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                String token = sp.getString("token", "");
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", item.getId());
                HttpTool.getInstance().post("https://shop.example/web/my/addressDel", params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject json) {
                        // With any other code, the row stays and nothing is shown.
                        if (json.get("code").getAsInt() == 200) {
                            ToastUtils.showToast("删除成功");
                            // The row is looked up by its address when the response arrives: the
                            // holder may show another address by then, or none.
                            int index = getData().indexOf(item);
                            if (index >= 0) {
                                remove(index);
                            }
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        // Shows the error text from the request callback.
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
