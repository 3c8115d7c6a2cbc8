/*
 * Shows the user's coupons for status 2, fetched once from the myCouple endpoint when the view is
 * created. The request sends the saved token with page 1 and a limit of 500. The asynchronous
 * callback binds a non-empty 200 reply to a ListView through YiGuoQiAdaptor, or shows a fixed
 * Toast when the list is empty. Error replies surface as a Toast with the request layer's text.
 */
package com.teldevia.User_project.frament.YouHuiJuanFrament;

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
import com.teldevia.User_project.adaptor.YouHuiJuanAdapter.YiGuoQiAdaptor;
import com.teldevia.User_project.entity.MyBean.YouHuiJuanBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class YiGuoQiFrament extends Fragment {
    /**
     * Null until the success callback finds it in the inflated layout after a non-empty reply.
     */
    private ListView yishiyong_listid;
    private List<YouHuiJuanBean> yundanlist = new ArrayList<>();
    private YiGuoQiAdaptor adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yishiyong_frament, container, false);
        // Read from the "user" preferences while the fragment is attached, so getContext() is
        // non-null at this point.
        String token = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", "1");
        // Page 1 with limit 500 means at most 500 coupons are ever shown; no later page is
        // requested.
        params.put("limit", "500");
        params.put("status", "2");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.example/web/my/myCouple", params, YouHuiJuanBean.class, false, new RequestResultCallBackListener<YouHuiJuanBean>() {
            @Override
            public void requestResultCallBackSuccess(YouHuiJuanBean youHuiJuanBean) {
                // Replies that arrive after the fragment has detached are ignored, since the
                // adapter and the Toast both need a context.
                if (getContext() == null) return;
                if (youHuiJuanBean.getCode() == 200) {
                    // With code 200, the size check picks between binding the list and showing the
                    // empty-list message.
                    if (youHuiJuanBean.getData().getData().size() > 0) {
                        yishiyong_listid = (ListView) view.findViewById(R.id.yishiyong_listid);
                        adapter = new YiGuoQiAdaptor(getContext(), youHuiJuanBean.getData().getData());
                        yishiyong_listid.setAdapter(adapter);
                    } else {
                        // Reached only for a 200 reply with zero rows; other codes show nothing.
                        Toast.makeText(getContext(), "暂无优惠劵记录", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                if (getContext() == null) return;
                // Shows the error text as given.
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
