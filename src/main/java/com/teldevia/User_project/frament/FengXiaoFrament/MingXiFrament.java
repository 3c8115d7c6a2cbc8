/*
 * Shows distribution detail entries of type "1" fetched from the distributionDetailed endpoint.
 * onCreateView inflates the layout, calls loadData, and assigns the ListView field from the
 * inflated view. loadData reads the token from the "user" preferences and posts the request. Its
 * success callback builds a TiXianAdaptor from the response data and sets it on that ListView
 * field.
 */
package com.teldevia.User_project.frament.FengXiaoFrament;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.FenXiaoMingXiAdaptor.TiXianAdaptor;
import com.teldevia.User_project.entity.MyBean.ShouYiBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class MingXiFrament extends Fragment {
    private List<ShouYiBean> yundanlist = new ArrayList<>();
    private TiXianAdaptor adapter;
    /**
     * Written in onCreateView and read by the success callback, which sets the adapter on it.
     */
    private ListView mingxi_listid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fenxiao_mingxi_frament, container, false);
        loadData();
        mingxi_listid=view.findViewById(R.id.mingxi_listid);
        loadData();
        return view;
    }

    private void loadData() {

        // Uses getActivity() without a check, so loadData requires the fragment to be attached to
        // an activity.
        SharedPreferences preferences=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String token=preferences.getString("token","");

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", "1");
        params.put("type", "1");
        // One page of at most 1000 entries is requested, so later entries are not listed.
        params.put("limit", "1000");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.service.example/web/my/distributionDetailed", params, ShouYiBean.class,false
                , new RequestResultCallBackListener<ShouYiBean>()
                {

                    @Override
                    public void requestResultCallBackSuccess(ShouYiBean shouYiBean) {
                        // Stops when the fragment is detached, since the adapter needs a context.
                        if (getContext() == null) return;
                        // On code 200 the adapter is built from shouYiBean.data.data without a
                        // size check, so an empty result shows an empty list rather than a
                        // message.
                        if (shouYiBean.code==200){
                                adapter = new TiXianAdaptor(getContext(), shouYiBean.data.data);
                                mingxi_listid.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String s) {
                        // Here the guard checks getActivity(); the toast is skipped once the
                        // fragment has no activity.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
