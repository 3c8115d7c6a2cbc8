/*
 * Fetches the user's order list for type 1 when the view is created and shows it through
 * OngoingAdaptor. Like the other order lists, it posts the saved token with page 1 and limit 500
 * to the orderList endpoint. The ListView is looked up and bound only after a 200 reply with at
 * least one row. Unlike the other order lists, it also hands the token to the adapter.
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
import com.teldevia.User_project.adaptor.WaybillCenterAdapter.OngoingAdaptor;
import com.teldevia.User_project.entity.OrderJxBean;
import com.zhouyou.http.model.HttpParams;

public class OngoingFrament extends Fragment {
    /**
     * Remains null until the success callback binds a non-empty list.
     */
    private ListView waiting_zh_listid;
    private OngoingAdaptor adapter;
    /**
     * Kept as a field because the anonymous callback passes it on to the adapter.
     */
    private String token;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ongoing_frament, container, false);
        token = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("type","1");
        params.put("page","1");
        // A single request for at most 500 rows; no further page is fetched.
        params.put("limit","500");
        HttpTool.getInstance().setActivity(getActivity())
                .post("https://api.example/web/Orders/orderList", params, OrderJxBean.class, false, new RequestResultCallBackListener<OrderJxBean>() {
                    @Override
                    public void requestResultCallBackSuccess(OrderJxBean orderJxBean) {
                        // Guards against a reply that arrives after detach, when getContext() is
                        // null and neither the adapter nor the Toast could be created.
                        if (getContext() == null) return;
                        if (orderJxBean.getCode()==200){
                            // An empty list, like a non-200 code, leaves the ListView unbound and
                            // shows no message.
                            if (orderJxBean.getData().getData().size()>0){
                                waiting_zh_listid = (ListView) view.findViewById(R.id.waiting_zh_listid);
                                // The adapter receives the same token that was sent with this
                                // request.
                                adapter = new OngoingAdaptor(getContext(),orderJxBean.getData().getData(),token);
                                waiting_zh_listid.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        if (getContext() == null) return;
                        // Shows the error text as the request layer reports it.
                        Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }
}
