/*
 * Shows one list of the user's orders. When the view is created it reads the saved login token,
 * posts one request to the orderList endpoint with type 3, and binds the returned rows to a
 * ListView through CancelShouHoAdaptor. The request is asynchronous, so onCreateView returns the
 * inflated layout at once and the list is filled in later, or stays empty.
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
import com.teldevia.User_project.adaptor.WaybillCenterAdapter.CancelShouHoAdaptor;
import com.teldevia.User_project.entity.OrderQxBean;
import com.zhouyou.http.model.HttpParams;

public class CancelShouHoFrament extends Fragment {
    /**
     * Looked up and bound only inside the success callback, so it stays null until a reply with at
     * least one row arrives.
     */
    private ListView already_jiesuan_listid;
    private CancelShouHoAdaptor adapter;
    private String token;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quxiao_shouhou_frament, container, false);
        // Reads the token from the "user" preferences. getContext() is non-null here because
        // onCreateView runs while the fragment is attached.
        token = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("type","3");
        params.put("page","1");
        // Page 1 with limit 500 fetches up to 500 orders in one call. No later page is requested,
        // so any rows past the 500th are not shown.
        params.put("limit","500");
        HttpTool.getInstance().setActivity(getActivity())
                .post("https://api.example/web/Orders/orderList", params, OrderQxBean.class, false, new RequestResultCallBackListener<OrderQxBean>() {
                    @Override
                    public void requestResultCallBackSuccess(OrderQxBean orderQxBean) {
                        // The reply can arrive after the fragment has left its activity.
                        // getContext() then returns null, and the callback stops before it touches
                        // the view or shows a Toast.
                        if (getContext() == null) return;
                        // Both conditions must hold for the list to be bound. A non-200 code or an
                        // empty list leaves the ListView without an adapter, and no message is
                        // shown in either case.
                        if (orderQxBean.getCode()==200&&orderQxBean.getData().getData().size()>0){
                            // Uses the view captured from onCreateView rather than getView(), so
                            // the lookup works even though it runs after onCreateView has
                            // returned.
                            already_jiesuan_listid = (ListView) view.findViewById(R.id.already_jiesuan_listid);
                            adapter = new CancelShouHoAdaptor(getContext(), orderQxBean.getData().getData());
                            already_jiesuan_listid.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        if (getContext() == null) return;
                        // Shows the error text from the request layer as given; the list stays
                        // empty.
                        Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }
}
