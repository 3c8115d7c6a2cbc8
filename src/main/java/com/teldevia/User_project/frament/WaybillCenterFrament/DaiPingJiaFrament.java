/*
 * Loads the user's order list for type 2 once, when the view is created, and shows it through
 * DaiPingJiaAdaptor. It sends the saved token, a type, and a fixed page size to the orderList
 * endpoint. The asynchronous callback binds the rows to the layout's ListView, and only if the
 * server answers 200 with a non-empty list.
 */
package com.teldevia.User_project.frament.WaybillCenterFrament;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.WaybillCenterAdapter.DaiPingJiaAdaptor;
import com.teldevia.User_project.entity.OrderPjBean;
import com.zhouyou.http.model.HttpParams;

public class DaiPingJiaFrament extends Fragment {
    /**
     * Assigned only in the success callback, so it is null until a non-empty reply arrives.
     */
    private ListView already_zhuanghuo;
    private DaiPingJiaAdaptor adapter;
    private String token;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dai_pingjia_frament, container, false);
        // The token is read once per view creation, so a token saved after this point is used only
        // when the view is next created.
        token = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("type","2");
        params.put("page","1");
        // One page of at most 500 rows is requested; there is no paging beyond it.
        params.put("limit","500");
        HttpTool.getInstance().setActivity(getActivity())
                .post("https://api.example/web/Orders/orderList", params, OrderPjBean.class, false, new RequestResultCallBackListener<OrderPjBean>() {
                    @Override
                    public void requestResultCallBackSuccess(OrderPjBean orderPjBean) {
                        // Skips the reply if the fragment is no longer attached, because both the
                        // adapter and the Toast need a non-null context.
                        if (getContext() == null) return;
                        // With a non-200 code or zero rows, nothing is bound and nothing is shown,
                        // so the screen stays on the empty layout.
                        if (orderPjBean.getCode()==200&&orderPjBean.getData().getData().size()>0){
                            already_zhuanghuo = (ListView) view.findViewById(R.id.already_zhuanghuo);
                            adapter = new DaiPingJiaAdaptor(getContext(), orderPjBean.getData().getData());
                            already_zhuanghuo.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        if (getContext() == null) return;
                        // Shows the error string passed in by the request layer.
                        Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
                    }
                });

        return view;
    }
}
