/*
 * Shows a two-column grid of videos for the id in the fragment arguments, fetched from the same
 * endpoint with type "1". Unlike the image grids, the RecyclerView is looked up and configured
 * only in the success callback. A tap records the position in updateIndex and opens
 * VideoDetailActivity with a shared-element transition named "share_photo" on the cell's
 * bottom_iv. The activity's exit callback and the CloseEvent subscriber both use updateIndex to
 * find that same cell again. The fragment registers with EventBus when its view is created and
 * unregisters when the view is destroyed.
 */
package com.teldevia.User_project.frament.JiShiJianJieFrament;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.VideoGridNewAdapter;
import com.teldevia.User_project.entity.VideoBean;
import com.teldevia.User_project.event.CloseEvent;
import com.teldevia.User_project.utils.GridSpacingItemDecoration;
import com.teldevia.User_project.view.activity.VideoDetailActivity;
import com.zhouyou.http.model.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFrament extends Fragment {
    private RecyclerView mRecyclerView;
    private VideoGridNewAdapter mGridAdapter = new VideoGridNewAdapter();
    private EditText phoneNumber;
    private EditText validationcode;
    private TextView btn_yzm, registered;
    private TextView user_agreement;
    private CheckBox rb_Male_bg;
    /**
     * Position of the last tapped item, shared by the click listener, the exit transition callback
     * and change(); it is 0 before any tap.
     */
    private int updateIndex;
    private String token;
    private List<VideoBean> yundanlist = new ArrayList<>();
    private String id;

    /**
     * The id is passed through the arguments bundle under "id" so onCreateView can read it back.
     */
    public VideoFrament(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    /**
     * Lets the framework re-create the fragment; the id then comes from the restored arguments.
     */
    public VideoFrament() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_frament, container, false);

        token=getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        // Kept in the arguments, so a fragment the system re-creates has it too.
        id=getArguments().getString("id");


        // onCreateView can run again on the same instance, and EventBus rejects a second
        // registration, so it registers only when it is not registered yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        HttpParams httpParams=new HttpParams();
        httpParams.put("token",token);
        httpParams.put("id",id);
        // Type "1" asks the endpoint for this fragment's video list.
        httpParams.put("type","1");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.example/web/Artificer/artificerBriefIntroduction", httpParams, VideoBean.class,false, new RequestResultCallBackListener<VideoBean>() {
            @Override
            public void requestResultCallBackSuccess(VideoBean videoBean) {
                if (videoBean.getCode()==200){
                    if (videoBean.getData().getList().size()>0){
                        // mRecyclerView stays null until a code 200 reply with at least one item
                        // arrives; before that the grid has no layout manager or adapter.
                        mRecyclerView=rootView.findViewById(R.id.video_recyclerview);
                        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 40, false));
                        mRecyclerView.setAdapter(mGridAdapter);

                        // Replaces the adapter data with the response list; the items are later
                        // read back by position in the click listener.
                        mGridAdapter.setNewData(videoBean.getData().getList());
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String message) {
                // Skips the toast when the reply comes after the fragment is detached and has no
                // context.
                if (getContext() == null) return;
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        //视频的点击事件
        mGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Stored before the activity starts so the return transition and change() both
                // look up this position.
                updateIndex = position;
                // The name "share_photo" must match the key the exit callback puts the replacement
                // view under.
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.bottom_iv), "share_photo");
                Intent intent = new Intent();
                intent.putExtra("index", updateIndex);
                intent.setClass(getActivity(), VideoDetailActivity.class);
                // The whole item at the tapped position is sent under the key "url", and its
                // position under "index".
                intent.putExtra("url", (Serializable) mGridAdapter.getData().get(position));
                startActivity(intent, options.toBundle());
            }
        });

        // Set on the host activity, so it covers that activity's shared-element exits and returns.
        getActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                Log.d("test exit a", "onMapSharedElements");
                // On return, "share_photo" is pointed at the cell now at updateIndex; if that cell
                // is not laid out, the default mapping is kept.
                View newSharedView = mGridAdapter.getViewByPosition(mRecyclerView, updateIndex, R.id.bottom_iv);
                if (newSharedView != null) {
                    sharedElements.put("share_photo", newSharedView);
                }
            }

            @Override
            public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {

                Log.d("test exit a", "onCaptureSharedElementSnapshot");
                // Makes the shared view fully opaque before the default snapshot is taken.
                sharedElement.setAlpha(1f);
                return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
            }

            @Override
            public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                // Only logs, then defers to the default handling.
                Log.d("test exit a", "onSharedElementsArrived");
                super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
            }
        });

        return rootView;
    }

    /**
     * Runs on the main thread because it changes a view's alpha; after a CloseEvent it makes the
     * cell at updateIndex visible again, or does nothing if that cell has no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CloseEvent closeEvent) {
        //设置可视
        View view = mGridAdapter.getViewByPosition(mRecyclerView, updateIndex, R.id.bottom_iv);
        if (view != null) {
            view.setAlpha(1f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

}
