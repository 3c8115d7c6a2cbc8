/*
 * Searches artificers by name and keeps a server-side search history beside the results. onCreate
 * fetches the history into `list`, which the three-column history grid shows. Tapping a history
 * entry or pressing the keyboard's search key calls setData, which posts the search box text with
 * the stored location. When anything is found, setData swaps the grid for the result list. Every
 * search that gets a successful response reloads the history, and clearing the box switches back
 * to the grid. The history is one shared mutable list: code changes it in place and then notifies
 * liShiJlAdapter, and never replaces the list object.
 */
package com.teldevia.User_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.JiShiShaiXuanNewAdapter;
import com.teldevia.User_project.adaptor.LiShiJlAdapter;
import com.teldevia.User_project.entity.JiShiBean;
import com.teldevia.User_project.entity.SerchLiShBean;
import com.teldevia.User_project.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SerchJlActivity extends BaseActivity {

    private ListView transaction_records_list;
    private EditText complaints_content;
    private TextView money;
    private TextView submit;
    private RelativeLayout shangmen_xieyi;
    private RelativeLayout transaction_records_button;
    private RelativeLayout yonghu_xieyi;
    private RelativeLayout bank_card;
    private RelativeLayout yinsi_zhengce;
    private RelativeLayout changjian_wenti;
    private EditText sosou_neirong;
    private RecyclerView jishi_sx_list;
    /**
     * Created with the field so it can be attached in onCreate before any data exists; setData
     * replaces its rows on each non-empty search.
     */
    private JiShiShaiXuanNewAdapter newAdapter = new JiShiShaiXuanNewAdapter();
    /**
     * Empty string when no login is stored; onCreate reads it, and setData reads it again before
     * each search.
     */
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sosuo_activity);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        sosou_neirong = findViewById(R.id.sosou_neirong);
        jishi_sx_list = findViewById(R.id.jishi_sx_list);
        // Results stack in one vertical column, in the order the server returns them.
        jishi_sx_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        jishi_sx_list.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The id goes out as a String extra, built by concatenating onto "", so the detail
                // screen must read "id" as a String.
                intent.putExtra("id", ""+newAdapter.getData().get(position).getId());
                intent.setClass(SerchJlActivity.this, JiShiDetilsActivity.class);
                startActivity(intent);
            }
        });
        // guige_recyclerview and liShiJlAdapter are fields declared after onCreate; field
        // initializers run before onCreate, so `list` already exists here when it is handed to the
        // adapter.
        guige_recyclerview = findViewById(R.id.guige_recyclerview);
        // The adapter is given this very list; later changes go through list.clear/addAll plus
        // notifyDataSetChanged, so the adapter keeps seeing them.
        liShiJlAdapter = new LiShiJlAdapter(this,list);
        guige_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        liShiJlAdapter.setOnItemClickListener(new LiShiJlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String name, int position) {
                liShiJlAdapter.setmPosition(position);
                // The text must be set before setData, which reads the box. A non-empty name does
                // not trigger the text watcher's switch back to the grid.
                sosou_neirong.setText(list.get(position).getName());
                setData();
            }
        });
        guige_recyclerview.setAdapter(liShiJlAdapter);
        // Initial history load: page 1 with a limit of 500, so up to 500 entries arrive in one
        // response.
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("page","1");
        params.put("limit","500");
        HttpTool.getInstance().setActivity(SerchJlActivity.this) .post("https://shop.example/web/Artificer/searchHistory", params, SerchLiShBean.class,false,
                new RequestResultCallBackListener<SerchLiShBean>() {
                    @Override
                    public void requestResultCallBackSuccess(SerchLiShBean data) {
                        // A code other than 200 leaves the grid empty and shows no message.
                        if(data.getCode() == 200){
                            // Appends rather than replaces; the list is still empty on this first
                            // load, so nothing is doubled.
                            list.addAll(data.getData().getData()) ;
                            liShiJlAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        Toast.makeText(SerchJlActivity.this,error,Toast.LENGTH_SHORT).show();
                    }
                });

        sosou_neirong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty box changes the view, hiding results and showing history again.
                // Typing text starts no search; that waits for the search key or a history tap.
                if (editable.toString().isEmpty()) {
                    jishi_sx_list.setVisibility(View.GONE);
                    guige_recyclerview.setVisibility(View.VISIBLE);
                }
            }
        });
        sosou_neirong.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //键盘搜索键触发搜索
                    setData();
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        TextView qingkong_sosou = findViewById(R.id.qingkong_sosou);
        qingkong_sosou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting the history needs only the token.
                HttpParams params = new HttpParams();
                params.put("token", token);
                HttpTool.getInstance().setActivity(SerchJlActivity.this).post("https://shop.example/web/Artificer/searchHistoryDel", params, JsonObject.class,false,
                        new RequestResultCallBackListener<JsonObject>() {
                            @Override
                            public void requestResultCallBackSuccess(JsonObject data) {
                                if(data.get("code").getAsInt() == 200){
                                    // The local list is emptied only after the server replies with
                                    // code 200; another code or an error leaves the grid as it
                                    // was.
                                    list.clear();
                                    liShiJlAdapter.notifyDataSetChanged();
                                    Toast.makeText(SerchJlActivity.this, "已清空", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String error) {
                                Toast.makeText(SerchJlActivity.this,error,Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        TextView return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    RecyclerView guige_recyclerview;
    private LiShiJlAdapter liShiJlAdapter;
    List<SerchLiShBean.DataBeanX.DataBean> list= new ArrayList<>();
    /**
     * Runs a search for the current box text and, once the server answers, refreshes the history
     * grid.
     */
    void setData() {
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Read again on each search, so a token stored since onCreate is the one sent.
        token = sharedPreferences.getString("token", "");
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", "1");
        // One page of up to 1000 results; no later pages are requested.
        params.put("limit", "1000");
        // Location comes from the static fields on MyApplication, turned into strings.
        params.put("lat", String.valueOf(MyApplication.lat));
        params.put("lng", String.valueOf(MyApplication.lon));
        params.put("city", MyApplication.city);
        params.put("name", sosou_neirong.getText().toString());
        // These filters go out as empty strings on every search.
        params.put("juli", "");
        params.put("order", "");
        params.put("artificer_status", "");
        params.put("sex", "");
        HttpTool.getInstance().setActivity(SerchJlActivity.this).post("https://shop.example/web/Artificer/artificerList", params, JiShiBean.class,false,
                new RequestResultCallBackListener<JiShiBean>() {
                    @Override
                    public void requestResultCallBackSuccess(JiShiBean data) {
                        if(data.getCode() == 200){
                            // For example, 3 results show the list and hide the grid; 0 results
                            // hide the list, show the grid and show a toast.
                            if(data.getData().getData().size()>0){
                                jishi_sx_list.setVisibility(View.VISIBLE);
                                guige_recyclerview.setVisibility(View.GONE);
                                newAdapter.setNewData(data.getData().getData());
                            }else {
                                jishi_sx_list.setVisibility(View.GONE);
                                guige_recyclerview.setVisibility(View.VISIBLE);
                                ToastUtils.showToast("暂无记录");
                            }
                        }
                        // This reload runs after any successful response, whatever its code; its
                        // params and data shadow the outer ones.
                        HttpParams params = new HttpParams();
                        params.put("token",token);
                        params.put("page","1");
                        params.put("limit","500");
                        HttpTool.getInstance().setActivity(SerchJlActivity.this) .post("https://shop.example/web/Artificer/searchHistory", params, SerchLiShBean.class,false,
                                new RequestResultCallBackListener<SerchLiShBean>() {
                                    @Override
                                    public void requestResultCallBackSuccess(SerchLiShBean data) {
                                        if(data.getCode() == 200){
                                            // Clearing before adding keeps each entry once, since
                                            // the list already holds the earlier history.
                                            list.clear();
                                            list.addAll(data.getData().getData()) ;
                                            liShiJlAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void requestResultCallBackError(String error) {
                                        Toast.makeText(SerchJlActivity.this,error,Toast.LENGTH_SHORT).show();
                                    }
                                });


                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        // Only an error text exactly equal to "请登录" opens the login screen. This
                        // activity is not finished, so going back returns here. Other errors are
                        // just toasted.
                        if (error.equals("请登录")) {
                            Intent intent = new Intent();
                            intent.setClass(SerchJlActivity.this, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(SerchJlActivity.this, "登录过期重新登陆", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SerchJlActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
