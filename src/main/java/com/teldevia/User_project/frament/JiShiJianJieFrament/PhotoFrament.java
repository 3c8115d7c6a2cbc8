/*
 * Shows a two-column grid of images for the id held in the fragment arguments, fetched from the
 * brief-introduction endpoint with type "0". onCreateView does the work in order: it inflates the
 * layout, reads the saved token and the id, wires the grid to the adapter, builds the full-screen
 * image viewer, sends the request and attaches the tap handler. The adapter is created with the
 * fragment, so the request callback fills the same instance the tap handler reads. A tap hands
 * every item's URI and the on-screen thumbnails to the viewer, which opens at the tapped picture.
 */
package com.teldevia.User_project.frament.JiShiJianJieFrament;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.PhotoGridNewAdapter;
import com.teldevia.User_project.entity.PhotoBean;
import com.teldevia.User_project.utils.GlideSimpleLoader;
import com.teldevia.User_project.utils.GridSpacingItemDecoration;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class PhotoFrament extends Fragment implements ImageWatcher.OnPictureLongPressListener {
    /**
     * Built in onCreateView before the view is returned, so it is always set by the time a grid
     * item can be tapped.
     */
    ImageWatcherHelper iwHelper;

    private RecyclerView mRecyclerView;
    /**
     * Starts empty and is only filled by setNewData in the success callback, so the grid shows
     * nothing until a usable response arrives.
     */
    private PhotoGridNewAdapter mGridAdapter = new PhotoGridNewAdapter();
    private String token;
    private String id;
    /**
     * The id goes into the arguments bundle under "id", which onCreateView reads back; it is not
     * kept in a field here.
     */
    public PhotoFrament(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment; the id then
     * comes only from the restored arguments.
     */
    public PhotoFrament() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.photo_frament, container, false);

        // If no token was ever saved, the empty-string default is sent to the server as is.
        token=getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        // Kept in the arguments, so a fragment the system re-creates has it too.
        id=getArguments().getString("id");
        mRecyclerView=rootView.findViewById(R.id.photo_recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 40, false));
        mRecyclerView.setAdapter(mGridAdapter);
        // A picture that fails to load shows the error drawable, long presses go to
        // onPictureLongPress, and viewer state updates are only logged.
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                        .setErrorImageRes(R.drawable.jc_error_normal) // 配置error图标
                        .setOnPictureLongPressListener(this)
                        .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                        @Override public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clickImageView, int position, Uri uri, float animatedValue, int actionTag) {
                            Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                        }

                        @Override public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {
                        }
                        });

        HttpParams httpParams=new HttpParams();
        httpParams.put("token",token);
        httpParams.put("id",id);
        // Type "0" selects this grid's list; the sibling fragments send "1" and "2" to the same
        // endpoint.
        httpParams.put("type","0");
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.example/web/Artificer/artificerBriefIntroduction", httpParams, PhotoBean.class,false, new RequestResultCallBackListener<PhotoBean>() {
            @Override
            public void requestResultCallBackSuccess(PhotoBean photoBean) {
                // Data is replaced only for code 200 with at least one item; any other code or an
                // empty list leaves the grid as it was.
                if (photoBean.getCode()==200){
                    if (photoBean.getData().getList().size()>0){
                        mGridAdapter.setNewData(photoBean.getData().getList());
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String message) {
                // The reply can arrive after the fragment has been detached, when getContext() is
                // null, so the toast is skipped then.
                if (getContext() == null) return;
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });


        //图片的点击事件
        mGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Both loops walk the adapter data in order, so URI i, thumbnail key i and adapter
                // position i all refer to the same item.
                final List<Uri> datas = new ArrayList<>();
                SparseArray<ImageView> imgs = new SparseArray<>();
                List<String>  urls=new ArrayList();

                for (PhotoBean.DataBean.ListBean item :  mGridAdapter.getData()) {
                    datas.add(Uri.parse(item.getUrl()));
                    urls.add(item.getUrl());
                }

                //适配动画
                for (int i = 0; i < mGridAdapter.getData().size(); i++) {
                    // getViewByPosition looks the cell up in the RecyclerView, so a cell that is
                    // not laid out at that moment can give a null entry.
                    imgs.put(i, (ImageView) mGridAdapter.getViewByPosition(mRecyclerView,i,R.id.img_iv));
                }

                // Tapping position 3 of 6 items passes this cell's view, thumbnails keyed 0 to 5
                // and six URIs, so the viewer opens on the fourth picture.
                ImageView imageView = (ImageView) mGridAdapter.getViewByPosition(mRecyclerView,position,R.id.img_iv);
                iwHelper.show(imageView, imgs,datas);
            }
        });

        return rootView;
    }


    /**
     * Long presses inside the viewer are received but do nothing.
     */
    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

    }
}
