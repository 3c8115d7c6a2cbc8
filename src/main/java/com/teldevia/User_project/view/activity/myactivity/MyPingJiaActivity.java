/*
 * Lists the reviews the user has written. The screen posts the stored token to the review-list
 * endpoint and binds a MyPingJiaAdaptor over the results. It first builds an ImageWatcherHelper
 * that loads images through Glide and shows a fallback error image. That helper is handed to the
 * adapter, so that tapping a review's picture can open it in the full-screen viewer. The activity
 * registers itself as the long-press listener.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.MyAdapter.MyPingJiaAdaptor;
import com.teldevia.User_project.entity.MyBean.MyPingJiaBean;
import com.teldevia.User_project.utils.GlideSimpleLoader;
import com.zhouyou.http.model.HttpParams;

public class MyPingJiaActivity extends BaseActivity implements ImageWatcher.OnPictureLongPressListener {

    private RelativeLayout bank_card;
    private RelativeLayout transaction_records_button;
    private RelativeLayout yinsi_zhengce;
    private RelativeLayout shangmen_xieyi;
    private RelativeLayout changjian_wenti;
    private RelativeLayout yonghu_xieyi;
    private ListView transaction_records_list;

    private EditText complaints_content;
    private TextView submit;
    private TextView money;

    private MyPingJiaAdaptor adapter;
    private ListView my_pingjia_list_view;
    /**
     * Must exist before the list is bound, because every adapter built in the success callback
     * receives it.
     */
    ImageWatcherHelper iwHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wode_pingjia_activity);

        String token = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");

        // The helper is built before the request is posted, so it is already set when the response
        // builds the adapter.
        iwHelper = ImageWatcherHelper.with(MyPingJiaActivity.this, new GlideSimpleLoader())
                .setErrorImageRes(R.drawable.jc_error_normal)
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionEvent) {
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionEvent + "]");

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionEvent) {

                    }
                });
        //获取我的评价列表
        HttpParams httpParams = new HttpParams();
        httpParams.put("token",token);
        httpParams.put("page","1");
        // Page 1 with a limit of 500 in one request; later pages are never fetched.
        httpParams.put("limit","500");
        HttpTool.getInstance().setActivity(this).post("https://api.shop-service.example/web/my/evaluateList", httpParams, MyPingJiaBean.class, false, new RequestResultCallBackListener<MyPingJiaBean>() {
            @Override
            public void requestResultCallBackSuccess(MyPingJiaBean myPingJiaBean) {
                // A non-200 code leaves the list unbound and shows nothing.
                if (myPingJiaBean.getCode()==200){
                    if (myPingJiaBean.getData().getData().size()>0) {
                        // With zero reviews the ListView gets no adapter and the toast "暂无评价记录"
                        // (no review records) appears instead.
                        my_pingjia_list_view = findViewById(R.id.my_pingjia_list_view);
                        adapter = new MyPingJiaAdaptor(MyPingJiaActivity.this,myPingJiaBean.getData().getData(),iwHelper);
                        my_pingjia_list_view.setAdapter(adapter);
                    }else {
                        Toast.makeText(MyPingJiaActivity.this, "暂无评价记录", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String errorDes) {
                Toast.makeText(MyPingJiaActivity.this, errorDes, Toast.LENGTH_SHORT).show();
            }
        });




        //点击返回
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

    }
}
