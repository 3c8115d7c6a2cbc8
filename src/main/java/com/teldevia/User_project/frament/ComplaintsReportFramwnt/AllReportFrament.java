/*
 * Builds a fragment that fetches report records from the reportList endpoint and shows them in a
 * ListView. onCreateView inflates the layout, reads the saved token from the "user" preferences,
 * posts a request with an empty type, and returns the view at once. The list is filled only later,
 * when the success callback runs. That callback finds the ListView in the captured view and
 * installs an AllReportAdaptor built from the returned records and the same token.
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
import com.teldevia.User_project.adaptor.ComplaintsReportAdapter.AllReportAdaptor;
import com.teldevia.User_project.entity.MyBean.JuBaoJiLuBean;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class AllReportFrament extends Fragment {

    private List<JuBaoJiLuBean> yundanlist = new ArrayList<>();
    /**
     * Created anew on each successful non-empty response and set on the list; it receives both the
     * records and the token.
     */
    private AllReportAdaptor adapter;
    private List<JuBaoJiLuBean.DataBeanX.DataBean> alljubaolist;
    private ListView all_report_listid;
    private TextView jubao_lc;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_report_frament, container, false);
        // getContext() is called directly here, so this must run while the fragment is attached; a
        // missing token becomes an empty string and is sent as is.
        SharedPreferences preferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", "1");
        // Only page 1 with at most 500 records is requested, so records past the first 500 never
        // reach the list.
        params.put("limit", "500");
        // The empty type is what sets this request apart from the sibling fragments, which post
        // "1" and "2" to the same endpoint.
        params.put("type", "");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.service.example/web/my/reportList", params, JuBaoJiLuBean.class,false
                , new RequestResultCallBackListener<JuBaoJiLuBean>()
                {

                    @Override
                    public void requestResultCallBackSuccess(JuBaoJiLuBean juBaoJiLuBean) {
                        // The response can arrive after the fragment has been detached; returning
                        // early keeps the toast and adapter code from running without a context.
                        if (getContext() == null) return;
                        // Responses whose code is not 200 are dropped silently, with no toast and
                        // no list update.
                        if (juBaoJiLuBean.getCode()==200){
                            if (juBaoJiLuBean.getData().getData().size()>0){
                                    // The ListView is looked up only here, so the field stays null
                                    // until a non-empty result arrives.
                                    all_report_listid = view.findViewById(R.id.all_report_listid);
                                    adapter = new AllReportAdaptor(getContext(), juBaoJiLuBean.getData().getData(),token);
                                    all_report_listid.setAdapter(adapter);

                            }else {
                                // An empty result shows a short toast and leaves the ListView
                                // without an adapter.
                                Toast.makeText(getContext(),"暂无举报记录",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String s) {
                        if (getContext() == null) return;
                        // The error text passed back by HttpTool is shown unchanged.
                        Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }

}
