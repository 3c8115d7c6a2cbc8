/*
 * Points screen. It shows the user's balance and a list of points entries. The balance comes
 * straight from the "integral" value saved in SharedPreferences, while the entries are fetched
 * from the points-list endpoint with the stored token. The RecyclerView is given its adapter
 * before the request is posted, so the list starts empty and the response fills it in. Other
 * buttons open a lottery web page, open the points-rules web page, or close the screen.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.JiFenNewOneAdapter;
import com.teldevia.User_project.entity.JiFenNewBean;
import com.teldevia.User_project.entity.MyBean.JiFenBean;
import com.teldevia.User_project.view.activity.WebViewActivity;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class JiFenActivity extends BaseActivity {

    private RelativeLayout add_car_button;
    private ListView dai_jie_dan_list;
    /**
     * Created with the field so it can be attached to the RecyclerView before any data exists; the
     * response later replaces its contents.
     */
    private JiFenNewOneAdapter adapter = new JiFenNewOneAdapter();

    private List<JiFenBean> yundanlist = new ArrayList<>();

    private RelativeLayout jifen_yf;
    private TextView jifen_numb;
    private RecyclerView guanzhu_list_view;
    private TextView jifen_huize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen_activity);

        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        String token = sp.getString("token","");
        // The balance is taken from local storage rather than from the server, so it shows
        // whatever was last saved there, or "" if nothing was saved.
        String integral = sp.getString("integral","");
        jifen_yf = findViewById(R.id.jifen_yf);
        jifen_numb = findViewById(R.id.jifen_numb);
        jifen_huize = findViewById(R.id.jifen_huize);

        // 设置布局管理器
        guanzhu_list_view = findViewById(R.id.guanzhu_list_view);
        // A RecyclerView draws nothing without a layout manager; this one gives a vertical,
        // non-reversed list.
        guanzhu_list_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        guanzhu_list_view.setAdapter(adapter);

        jifen_numb.setText(integral);

        HttpParams httpParams = new HttpParams();
        httpParams.put("token",token);
        httpParams.put("page","1");
        // A single request for page 1 with up to 500 entries; no further pages are loaded.
        httpParams.put("limit","500");

        HttpTool.getInstance().setActivity(this).post("https://api.shop-service.example/web/my/integralList", httpParams, JiFenNewBean.class, false, new RequestResultCallBackListener<JiFenNewBean>() {
            @Override
            public void requestResultCallBackSuccess(JiFenNewBean jiFenNewBean) {
                // Only code 200 passes the nested data list to the adapter. Other codes leave the
                // list empty with no message.
                if(jiFenNewBean.code==200){
                    adapter.setNewData(jiFenNewBean.data.data);
                }
            }

            @Override
            public void requestResultCallBackError(String errorDes) {
                Toast.makeText(JiFenActivity.this, errorDes, Toast.LENGTH_SHORT).show();
            }
        });

        TextView chou_jiang_but = findViewById(R.id.chou_jiang_but);
        chou_jiang_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(JiFenActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });

        jifen_huize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passes two string extras to WebViewTwoActivity: "xieyi" set to "7" and "biaoti"
                // holding the page title "积分规则" (points rules).
                intent.putExtra("xieyi","7");
                intent.putExtra("biaoti","积分规则");
                intent.setClass(JiFenActivity.this, WebViewTwoActivity.class);
                startActivity(intent);
            }
        });

        //返回布局
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


}
