/*
 * Shows the evaluation list for one id, requested from the artificerEvaluate endpoint with the
 * type and id given to newInstance. onCreateView first builds an ImageWatcherHelper tied to the
 * activity, then posts the request. On a 200 reply with rows it hands both the rows and that
 * helper to MyPingJiaDetailAdaptor. A 200 reply with no rows shows a fixed Toast instead. The
 * fragment registers itself as the helper's long-press listener, and state updates from the
 * watcher are only logged.
 */
package com.teldevia.User_project.frament.WaybillCenterFrament;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.MyPingJiaDetailAdaptor;
import com.teldevia.User_project.entity.GengDuoPjBean;
import com.teldevia.User_project.utils.GlideSimpleLoader;
import com.zhouyou.http.model.HttpParams;

/**
 * Implements OnPictureLongPressListener so that it can pass itself to
 * setOnPictureLongPressListener when the helper is built.
 */
public class GengDuoPingJiaFrament extends Fragment implements ImageWatcher.OnPictureLongPressListener {
    private ListView my_pingjia_list_view;
    private MyPingJiaDetailAdaptor adapter;
    String token;
    /**
     * Stores type and id in the arguments Bundle. The fragment must be created this way, or given
     * the same keys, because onCreateView reads getArguments() without a null check.
     */
    public static GengDuoPingJiaFrament newInstance(String type,String id){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("id",id);
        GengDuoPingJiaFrament fragment = new GengDuoPingJiaFrament();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built in onCreateView before the request is sent, so it already exists when the success
     * callback passes it to the adapter.
     */
    ImageWatcherHelper iwHelper;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_pingjia_frament, container, false);
        token = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        // GlideSimpleLoader loads the images, and jc_error_normal is the image used when a load
        // fails.
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setErrorImageRes(R.drawable.jc_error_normal) // 配置error图标
                .setOnPictureLongPressListener(this) // 长按图片的回调
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionFlag) {
                        // Logs each animation step with position, uri, animated value and action
                        // flag under the "IW" tag. It has no other effect.
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionFlag + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionFlag) {

                    }
                });
        HttpParams params = new HttpParams();
        params.put("token",token);
        // The id and type come from the arguments set by newInstance. A missing key puts a null
        // value into the params.
        params.put("id",getArguments().getString("id"));
        params.put("page","1");
        // Requests only the first page, capped at 500 evaluations.
        params.put("limit","500");
        params.put("type",getArguments().getString("type"));
        HttpTool.getInstance().setActivity(getActivity())
                .post("https://api.example/web/Artificer/artificerEvaluate", params, GengDuoPjBean.class, false, new RequestResultCallBackListener<GengDuoPjBean>() {
                    @Override
                    public void requestResultCallBackSuccess(GengDuoPjBean gengDuoPjBean) {
                        // Checks getActivity() rather than getContext(), since the adapter and the
                        // Toast below both take the activity; a detached fragment returns null and
                        // the reply is dropped.
                        if (getActivity() == null) return;
                        // A non-200 code skips both branches, so neither the list nor the
                        // empty-list Toast appears.
                        if (gengDuoPjBean.getCode()==200){
                            if (gengDuoPjBean.getData().getData().size()>0){
                                my_pingjia_list_view = (ListView) view.findViewById(R.id.my_pingjia_list_view);
                                // The same iwHelper instance goes to the adapter, so the adapter
                                // works with the watcher configured above.
                                adapter = new MyPingJiaDetailAdaptor(getActivity(), gengDuoPjBean.getData().getData(),iwHelper);
                                my_pingjia_list_view.setAdapter(adapter);
                            }else {
                                // Only a 200 reply with zero rows reaches this branch, which shows
                                // a fixed empty-list message.
                                Toast.makeText(getActivity(),"暂无评价记录",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void requestResultCallBackError(String error) {
                        if (getActivity() == null) return;
                        // Shows the request layer's error text while the activity is still
                        // attached.
                        Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
                    }

                });

        return view;
    }

    @Override
    public void onPictureLongPress(ImageView pictureView, Uri pictureUri, int pos) {

    }
}
