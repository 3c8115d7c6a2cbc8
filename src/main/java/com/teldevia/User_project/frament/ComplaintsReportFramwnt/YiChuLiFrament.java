/*
 * Builds a fragment that fetches report records of type "2" from the reportList endpoint and shows
 * them in a ListView. onCreateView inflates the layout, reads the token from the "user"
 * preferences, fires the request, and returns the view immediately. The success callback later
 * looks up the ListView and attaches a YiChuLiAdaptor built from the records. Unlike the other two
 * report fragments, this one does not pass the token to its adapter.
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
import com.teldevia.User_project.adaptor.ComplaintsReportAdapter.YiChuLiAdaptor;
import com.teldevia.User_project.entity.MyBean.JuBaoYiChuLiBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class YiChuLiFrament extends Fragment {

    private List<JuBaoYiChuLiBean> yundanlist = new ArrayList<>();
    /**
     * Built fresh for each successful non-empty response from the records alone.
     */
    private YiChuLiAdaptor adapter;
    private List<JuBaoYiChuLiBean.DataBeanX.DataBean> alljubaolist;
    private ListView yichuli_listid;
    private TextView jubao_lc;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yichuli_frament, container, false);
        // The fragment must be attached here since getContext() is not checked; a missing token is
        // posted as an empty string.
        SharedPreferences preferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", "1");
        // Only the first page with up to 500 records is fetched.
        params.put("limit", "500");
        // Type "2" is the one request field that differs from the sibling fragments, which send ""
        // and "1".
        params.put("type", "2");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.service.example/web/my/reportList", params, JuBaoYiChuLiBean.class,false
                , new RequestResultCallBackListener<JuBaoYiChuLiBean>()
                {

                    @Override
                    public void requestResultCallBackSuccess(JuBaoYiChuLiBean juBaoYiChuLiBean) {
                        // A reply can arrive after detachment; without a context the callback
                        // stops before touching views or toasts.
                        if (getContext() == null) return;
                        // Non-200 codes are ignored with no message to the user.
                        if (juBaoYiChuLiBean.getCode()==200){
                            if (juBaoYiChuLiBean.getData().getData().size()>0){

                                    // The ListView field is set only on this path, so it remains
                                    // null until data arrives.
                                    yichuli_listid = view.findViewById(R.id.yichuli_listid);
                                    adapter = new YiChuLiAdaptor(getContext(), juBaoYiChuLiBean.getData().getData());
                                    yichuli_listid.setAdapter(adapter);

                            }else {
                                // With zero records a short toast is shown and the list gets no
                                // adapter.
                                Toast.makeText(getContext(),"暂无举报记录",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String s) {
                        if (getContext() == null) return;
                        // The error text from HttpTool is displayed as received.
                        Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }
}
