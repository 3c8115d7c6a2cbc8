/*
 * Builds a fragment that fetches report records of type "1" from the reportList endpoint and lists
 * them. onCreateView inflates the layout, reads the token from the "user" preferences, starts the
 * request, and returns the view before any data is present. The success callback then finds the
 * ListView in the captured view. It fills that ListView with a WeiChuLiAdaptor made from the
 * records and the token, so the adapter can act with the same credentials.
 */
package com.teldevia.User_project.frament.ComplaintsReportFramwnt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.ComplaintsReportAdapter.WeiChuLiAdaptor;
import com.teldevia.User_project.entity.MyBean.JuBaoWeiChuLiBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class WeiChuLiFrament extends Fragment {

    private List<JuBaoWeiChuLiBean> yundanlist = new ArrayList<>();
    /**
     * Replaced on every successful non-empty response; it holds the returned records and the
     * token.
     */
    private WeiChuLiAdaptor adapter;
    private List<JuBaoWeiChuLiBean.DataBeanX.DataBean> alljubaolist;
    private ListView weichuli_listid;
    private TextView jubao_lc;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weichuli_frament, container, false);
        // Needs an attached fragment because getContext() is used without a check; an unset token
        // is sent as an empty string.
        SharedPreferences preferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", "1");
        // A single page of up to 500 records is requested, so anything past 500 is not shown.
        params.put("limit", "500");
        // Type "1" is the only difference in the request from the other two report fragments,
        // which send "" and "2".
        params.put("type", "1");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.service.example/web/my/reportList", params, JuBaoWeiChuLiBean.class,false
                , new RequestResultCallBackListener<JuBaoWeiChuLiBean>()
                {

                    @Override
                    public void requestResultCallBackSuccess(JuBaoWeiChuLiBean juBaoWeiChuLiBean) {
                        // Guards against a reply that lands after the fragment was detached, when
                        // there is no context for toasts or the adapter.
                        if (getContext() == null) return;
                        // A code other than 200 ends the callback without feedback.
                        if (juBaoWeiChuLiBean.getCode()==200){
                            if (juBaoWeiChuLiBean.getData().getData().size()>0){
                                    // The list view is resolved lazily here, so it is null until
                                    // the first non-empty result.
                                    weichuli_listid = view.findViewById(R.id.weichuli_listid);
                                    adapter = new WeiChuLiAdaptor(getContext(), juBaoWeiChuLiBean.getData().getData(),token);
                                    weichuli_listid.setAdapter(adapter);
                            }else {
                                // No records means a short toast and an empty ListView with no
                                // adapter attached.
                                Toast.makeText(getContext(),"暂无举报记录",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String s) {
                        if (getContext() == null) return;
                        // Shows the error string from HttpTool as given.
                        Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }
}
