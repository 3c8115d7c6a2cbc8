/*
 * Shows distribution detail entries of type "2" from the distributionDetailed endpoint, using the
 * same TiXianAdaptor as the type "1" fragment. onCreateView inflates the layout, starts loadData,
 * and assigns the ListView field. loadData reads the token from the "user" preferences and posts
 * the request. On a 200 reply, the callback sets an adapter over the returned entries on that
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

public class TiXianFrament extends Fragment {

    private List<ShouYiBean> yundanlist = new ArrayList<>();
    private TiXianAdaptor adapter;
    /**
     * Assigned in onCreateView and read by the success callback when it attaches the adapter.
     */
    private ListView mingxi_listid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ti_xian_frament, container, false);
        loadData();
        mingxi_listid=view.findViewById(R.id.mingxi_listid);
        return view;
    }


    private void loadData() {
        // getActivity() is used unchecked, so this needs an attached fragment; a missing token is
        // sent as an empty string.
        SharedPreferences preferences=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String token=preferences.getString("token","");

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", "1");
        // Type "2" is the only request field that differs from MingXiFrament, which posts "1" to
        // the same endpoint.
        params.put("type", "2");
        // A single page of up to 1000 entries is fetched.
        params.put("limit", "1000");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.service.example/web/my/distributionDetailed", params, ShouYiBean.class,false
                , new RequestResultCallBackListener<ShouYiBean>()
                {

                    @Override
                    public void requestResultCallBackSuccess(ShouYiBean shouYiBean) {
                        // Returns early if the fragment was detached before the reply arrived.
                        if (getContext() == null) return;
                        // A 200 code always replaces the adapter, even when the list is empty;
                        // other codes are ignored silently.
                        if (shouYiBean.code==200){
                                adapter = new TiXianAdaptor(getContext(), shouYiBean.data.data);
                                mingxi_listid.setAdapter(adapter);

                        }
                    }

                    @Override
                    public void requestResultCallBackError(String s) {
                        // Uses getActivity() for both the guard and the toast, showing the
                        // HttpTool error text unchanged.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
