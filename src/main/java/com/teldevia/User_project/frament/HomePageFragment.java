/*
 * Builds the home screen: it inflates the layout, starts continuous AMap location updates and
 * wires buttons that open other activities. Loading is driven by events: the OnResumeEvent and
 * LocationEvent handlers, which EventBus delivers on the main thread, call setData, which posts
 * the saved token and the MyApplication coordinates to the server. The reply fills the banner
 * carousel, up to three featured technician slots and the vertical list adapter. It also stores
 * the technician ids that the slot click handlers read later. EventBus registration and location
 * updates start in onCreateView and stop in onDestroyView, so the handlers only run while a view
 * exists.
 */
package com.teldevia.User_project.frament;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MainActivity;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.SystemParams;
import com.teldevia.User_project.adaptor.HomePageNewAdapter;
import com.teldevia.User_project.adaptor.TransverseViewAdapter;
import com.teldevia.User_project.entity.HomeBean;
import com.teldevia.User_project.event.LocationEvent;
import com.teldevia.User_project.event.OnResumeEvent;
import com.teldevia.User_project.view.activity.HomeAddressActivity;
import com.teldevia.User_project.view.activity.JiRuZhuActivity;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.MessageZxActivity;
import com.teldevia.User_project.view.activity.ShopActivity;
import com.teldevia.User_project.view.activity.TuiGuangActivity;
import com.teldevia.User_project.view.activity.VipPrivilegeActivity;
import com.teldevia.User_project.view.activity.WebViewLunBoActivity;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhouyou.http.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnBannerListener so banner taps reach OnBannerClick, and AMapLocationListener so the
 * location client created in getCurrentLocationLatLng delivers its fixes to onLocationChanged.
 */
public class HomePageFragment extends Fragment implements OnBannerListener, AMapLocationListener {
    private TabLayout mTabLayout;
    private ArrayList<Fragment> fragments;
    private TransverseViewAdapter myAdapter;
    private ViewPager vpager_four;
    /**
     * Root of the inflated layout. setData and bannerImage look up their child views through it,
     * so it must be set by onCreateView before any reply is handled.
     */
    private View view;
    /**
     * Null until onCreateView runs, so both event handlers use it to tell whether a view exists
     * yet.
     */
    private TextView weizhi_infor;//定位
    private Banner banner;
    private ArrayList<String> list_path;
    /**
     * Assigned only inside bannerImage, which is why setData's success path calls bannerImage
     * before it changes this layout's visibility.
     */
    RelativeLayout jiShiRl;
    private Intent intent;
    private String token;
    /**
     * String ids of the technicians in slots one to three, written by setData and read by the slot
     * click listeners when they are tapped.
     */
    private String jsid, jsid1, jsid2;
    private String content;
    private RecyclerView recyclerView;
    private RelativeLayout sousuo, xiaoxi;
    private LinearLayout shop_button, jishi_ruzhu_button, tg_tj_button, vip_tequan_button, js_but1, js_but2, js_but3;
    /**
     * Created together with the fragment, so the item click listener set in onCreateView and the
     * data that setData pushes in both act on this one instance.
     */
    private HomePageNewAdapter newAdapter = new HomePageNewAdapter();
    private RecyclerView sy_list_view;

    /**
     * A public no-argument constructor lets the framework recreate the fragment on its own.
     */
    public HomePageFragment() {
    }

    public HomePageFragment(String content) {
        this.content = content;
    }

    /**
     * EventBus picks this handler by its OnResumeEvent parameter. It reloads only once coordinates
     * exist and the view has been inflated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeEvent(OnResumeEvent dataEvent) {
        // Coordinates come from MyApplication, so without a latitude the request in setData would
        // have nothing to send. Unlike onLocationEvent, this handler requires a latitude as well
        // as the view.
        if (weizhi_infor != null && MyApplication.lat != null) {
            weizhi_infor.setText(MyApplication.location);
            setData();
        }

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.subscribe_fm, container, false);
        // A failure to create or start the location client is caught and printed here, so the rest
        // of the screen is still built without location updates.
        try {
            getCurrentLocationLatLng();
        } catch (Exception e) {
            e.printStackTrace();
        }
        js_but1 = view.findViewById(R.id.js_but1);
        js_but2 = view.findViewById(R.id.js_but2);
        js_but3 = view.findViewById(R.id.js_but3);

        // Tapping the location row opens HomeAddressActivity.
        view.findViewById(R.id.location_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeAddressActivity.class));
            }
        });

        // Once this assignment runs, the event handlers can accept events and call setData.
        weizhi_infor = (TextView) view.findViewById(R.id.weizhi_infor);
        LinearLayout xiaoxi_zx_but = view.findViewById(R.id.xiaoxi_zx_but);
        xiaoxi_zx_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MessageZxActivity.class);
                startActivity(intent);
            }
        });

        // Each of the three slot listeners reads its id field at tap time, so it sends whatever id
        // the latest successful reply stored for that slot.
        js_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", jsid);
                intent.setClass(getContext(), JiShiDetilsActivity.class);
                startActivity(intent);
            }
        });
        js_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", jsid1);
                intent.setClass(getContext(), JiShiDetilsActivity.class);
                startActivity(intent);
            }
        });
        js_but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", jsid2);
                intent.setClass(getContext(), JiShiDetilsActivity.class);
                startActivity(intent);
            }
        });

        // Opens the detail screen for the tapped list row. The row's id is turned into a string by
        // concatenation before it is passed as the "id" extra, the same form the slot buttons use.
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", newAdapter.getData().get(position).getId() + "");
                intent.setClass(getActivity(), JiShiDetilsActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout yuyue_fujin_jishi = view.findViewById(R.id.yuyue_fujin_jishi);
        // The cast means this fragment must be hosted by MainActivity. Under any other activity,
        // the tap throws ClassCastException.
        yuyue_fujin_jishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).slideYunDanCenter("预约技师");
            }
        });

        sy_list_view = view.findViewById(R.id.sy_list_view);
        // The list scrolls vertically and is fed by newAdapter, which setData fills with the
        // reply's list.
        sy_list_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sy_list_view.setAdapter(newAdapter);

        //商城
        shop_button = view.findViewById(R.id.shop_button);
        shop_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ShopActivity.class);
                startActivity(intent);
            }
        });

        //技师入驻
        jishi_ruzhu_button = view.findViewById(R.id.jishi_ruzhu_button);
        jishi_ruzhu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), JiRuZhuActivity.class);
                startActivity(intent);
            }
        });

        //推广同级
        tg_tj_button = view.findViewById(R.id.tg_tj_button);
        tg_tj_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), TuiGuangActivity.class);
                startActivity(intent);
            }
        });

        //会员特权
        vip_tequan_button = view.findViewById(R.id.vip_tequan_button);
        vip_tequan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), VipPrivilegeActivity.class);
                startActivity(intent);
            }
        });

        // The isRegistered check keeps a recreated view from registering the same instance twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    void setData() {
        // The token is read from the "user" preferences each time. If none is saved, an empty
        // string is sent.
        token = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        HttpParams getMap = new HttpParams();
        getMap.put("token", token);
        // String.valueOf turns the coordinate objects into text. A null value becomes the literal
        // text "null" rather than failing.
        getMap.put("lat", String.valueOf(MyApplication.lat));
        getMap.put("lng", String.valueOf(MyApplication.lon));
        getMap.put("city", MyApplication.city);
        // A single page with a limit of 1000 asks for the whole list in one request, so the
        // fragment does no paging.
        getMap.put("page", "1");
        getMap.put("limit", "1000");

        // The reply is parsed into HomeBean. Exactly one of the two callbacks below handles the
        // outcome.
        HttpTool.getInstance().post("https://app.example/web/index/indexHome", getMap, HomeBean.class, false, new RequestResultCallBackListener<HomeBean>() {
            @Override
            public void requestResultCallBackSuccess(HomeBean homeBean) {
                // The reply may arrive after the fragment has been detached. With no context,
                // Glide and the view lookups below cannot run, so the reply is dropped.
                if (getContext() == null) return;
                // Only code 200 updates the screen. Any other code leaves the banner, slots and
                // list as they were.
                if (homeBean.getCode() == 200) {
                    //设置轮播图的数据
                    if (homeBean.getData().getBanner().size() > 0) {
                        // bannerurl is replaced only when the reply has banners. OnBannerClick
                        // uses it to map a tapped position to a banner entry.
                        bannerurl = homeBean.getData().getBanner();
                    }
                    // bannerImage runs even when the list is empty, in which case it shows its
                    // fixed fallback images. It must run before the slot block because it is what
                    // assigns jiShiRl.
                    bannerImage(homeBean.getData().getBanner());

                    // An empty technician list hides the whole featured section. A non-empty list
                    // fills slots by count, and a count of 1, 2 or 3 chooses which branch runs.
                    if (homeBean.getData().getThree().size() > 0) {
                        jiShiRl.setVisibility(View.VISIBLE);
                        // With three technicians, every slot gets its completed-order count, name,
                        // image and id, and all three buttons are shown.
                        if (homeBean.getData().getThree().size() == 3) {
                            //设置技师数据
                            TextView home_jiedan = view.findViewById(R.id.home_jiedan);
                            TextView home_jiedan1 = view.findViewById(R.id.home_jiedan1);
                            TextView home_jiedan2 = view.findViewById(R.id.home_jiedan2);
                            home_jiedan.setText("已接单" + homeBean.getData().getThree().get(0).getCompleteNum() + "次");
                            home_jiedan1.setText("已接单" + homeBean.getData().getThree().get(1).getCompleteNum() + "次");
                            home_jiedan2.setText("已接单" + homeBean.getData().getThree().get(2).getCompleteNum() + "次");
                            TextView home_name = view.findViewById(R.id.home_name);
                            TextView home_name1 = view.findViewById(R.id.home_name1);
                            TextView home_name2 = view.findViewById(R.id.home_name2);
                            home_name.setText(homeBean.getData().getThree().get(0).getArtificerName());
                            home_name1.setText(homeBean.getData().getThree().get(1).getArtificerName());
                            home_name2.setText(homeBean.getData().getThree().get(2).getArtificerName());
                            //设置圆角图片
                            RoundedImageView home_page_image = view.findViewById(R.id.home_page_image);
                            Glide.with(getContext()).load(homeBean.getData().getThree().get(0).getArtificerImage()).into(home_page_image);
                            RoundedImageView home_page_image1 = view.findViewById(R.id.home_page_image1);
                            Glide.with(getContext()).load(homeBean.getData().getThree().get(1).getArtificerImage()).into(home_page_image1);
                            RoundedImageView home_page_image2 = view.findViewById(R.id.home_page_image2);
                            Glide.with(getContext()).load(homeBean.getData().getThree().get(2).getArtificerImage()).into(home_page_image2);
                            jsid = homeBean.getData().getThree().get(0).getId() + "";
                            jsid1 = homeBean.getData().getThree().get(1).getId() + "";
                            jsid2 = homeBean.getData().getThree().get(2).getId() + "";
                            js_but1.setVisibility(View.VISIBLE);
                            js_but2.setVisibility(View.VISIBLE);
                            js_but3.setVisibility(View.VISIBLE);
                        } else if (homeBean.getData().getThree().size() == 2) {
                            TextView home_jiedan = view.findViewById(R.id.home_jiedan);
                            TextView home_jiedan1 = view.findViewById(R.id.home_jiedan1);
                            home_jiedan.setText("已接单" + homeBean.getData().getThree().get(0).getCompleteNum() + "次");
                            home_jiedan1.setText("已接单" + homeBean.getData().getThree().get(1).getCompleteNum() + "次");
                            TextView home_name = view.findViewById(R.id.home_name);
                            TextView home_name1 = view.findViewById(R.id.home_name1);
                            home_name.setText(homeBean.getData().getThree().get(0).getArtificerName());
                            home_name1.setText(homeBean.getData().getThree().get(1).getArtificerName());
                            ImageView home_page_image = view.findViewById(R.id.home_page_image);
                            Glide.with(getContext()).load(homeBean.getData().getThree().get(0).getArtificerImage()).into(home_page_image);
                            ImageView home_page_image1 = view.findViewById(R.id.home_page_image1);
                            Glide.with(getContext()).load(homeBean.getData().getThree().get(1).getArtificerImage()).into(home_page_image1);
                            jsid = homeBean.getData().getThree().get(0).getId() + "";
                            jsid1 = homeBean.getData().getThree().get(1).getId() + "";
                            js_but1.setVisibility(View.VISIBLE);
                            js_but2.setVisibility(View.VISIBLE);
                            js_but3.setVisibility(View.GONE);
                        } else if (homeBean.getData().getThree().size() == 1) {
                            TextView home_jiedan = view.findViewById(R.id.home_jiedan);
                            home_jiedan.setText("已接单" + homeBean.getData().getThree().get(0).getCompleteNum() + "次");
                            TextView home_name = view.findViewById(R.id.home_name);
                            home_name.setText(homeBean.getData().getThree().get(0).getArtificerName());
                            ImageView home_page_image = view.findViewById(R.id.home_page_image);
                            Glide.with(getContext()).load(homeBean.getData().getThree().get(0).getArtificerImage()).into(home_page_image);
                            jsid = homeBean.getData().getThree().get(0).getId() + "";
                            js_but1.setVisibility(View.VISIBLE);
                            js_but2.setVisibility(View.GONE);
                            js_but3.setVisibility(View.GONE);
                        }
                    } else {
                        jiShiRl.setVisibility(View.GONE);
                    }
                    // setNewData replaces the adapter's whole list with the reply's list instead
                    // of appending to it.
                    newAdapter.setNewData(homeBean.getData().getList());
                }
            }

            @Override
            public void requestResultCallBackError(String s) {
                // The error may arrive after the fragment has left its activity. Starting an
                // activity or showing a toast then needs a host, so the callback returns.
                if (getActivity() == null) return;
                // Any error clears the list, so stale rows from an earlier reply are not left on
                // screen.
                newAdapter.setNewData(new ArrayList<>());
                // Only this exact server message sends the user to LoginActivity with an expiry
                // toast. Every other message is shown as a toast as it is.
                if (s.equals("请登录")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(), "登录过期重新登陆", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Sent when a new location has been chosen. The address text is read from SystemParams under
     * "location", and unlike onResumeEvent this handler does not check MyApplication.lat before
     * reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent dataEvent) {
        if (weizhi_infor != null) {
            weizhi_infor.setText(SystemParams.getInstance().getString("location"));
            setData();
        }

    }

    /**
     * Shows the AMap privacy notice and records the user's choice through MapsInitializer. Marking
     * the notice as shown comes first, and the agree or refuse flag is set only from the button
     * the user presses.
     */
    private void privacyCompliance() {
        MapsInitializer.updatePrivacyShow(getContext(), true, true);

        SpannableStringBuilder spannable = new SpannableStringBuilder("\"亲，感谢您对XXX一直以来的信任！我们依据最新的监管要求更新了XXX《隐私权政策》，特向您说明如下\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的商品、店铺及优惠资讯等）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；\n");
        // The characters from index 35 up to, but not including, 42 are drawn in blue. The span is
        // exclusive at both ends, so text typed next to it is not colored.
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 35, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        new AlertDialog.Builder(getContext())
                .setTitle("温馨提示(隐私合规示例)")
                .setMessage(spannable)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreeing records consent as true. Refusing, below, records false.
                        MapsInitializer.updatePrivacyAgree(getContext(), true);
                    }
                }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MapsInitializer.updatePrivacyAgree(getContext(), false);
            }
        }).show();
    }

    /**
     * Banner entries from the last reply that had at least one banner. It stays null until such a
     * reply arrives, which the guard in OnBannerClick relies on.
     */
    private List<HomeBean.DataBean.BannerBean> bannerurl;

    /**
     * Adapter that the Banner library calls for each image path. It loads the path with Glide,
     * bound to the host activity instead of the context argument.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(getActivity())
                    .load(path)
                    .into(imageView);
        }
    }

    /**
     * Gathers each banner's image URL in order, so carousel position i matches bannerurl entry i
     * whenever the server sent banners.
     */
    private void bannerImage(List<HomeBean.DataBean.BannerBean> bannerBeans) {
        // Both views are looked up again on every call, and this is the only place jiShiRl is
        // assigned.
        banner = view.findViewById(R.id.home_banner);
        jiShiRl = view.findViewById(R.id.jishi_rl);
        list_path = new ArrayList<>();
        // When the server sends no banners, four fixed image addresses are used instead.
        // OnBannerClick's bounds check then ignores taps on them, because bannerurl holds no entry
        // for those positions.
        if (bannerBeans.size() > 0) {
            for (int i = 0; i < bannerBeans.size(); i++) {
                list_path.add(bannerBeans.get(i).getUrl());
            }
        } else {
            list_path = new ArrayList<>();
            list_path.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi02.c.aliimg.com%2Fimg%2Fibank%2F2014%2F721%2F157%2F1715751127_1494091784.jpg%3F__r__%3D1413095664379&refer=http%3A%2F%2Fi02.c.aliimg.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629127944&t=219e3e9bb20402b708d41edb55c76f19");
            list_path.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic145.nipic.com%2Ffile%2F20171102%2F10845120_164041571035_2.jpg&refer=http%3A%2F%2Fpic145.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629127978&t=9b76290b96bef944ab2797f6302c0d9b");
            list_path.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg01.g3wei.com%2FDyPjtB8zWY.jpg&refer=http%3A%2F%2Fimg01.g3wei.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629128010&t=0e6cc3364cd5036d68b967ec283c87b3");
            list_path.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.usar1.com%2Fthemes%2Fsimplebootx%2FPublic%2Fimages%2Fdemo%2F2.jpg&refer=http%3A%2F%2Fwww.usar1.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629128189&t=5f864800bd0224efb0730e405db0d826");
        }
        // The outline is a rectangle with a 25 px corner radius, computed from the view's current
        // width and height each time the outline is requested.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 25);
            }
        });
        // Without clipping to the outline, the images would draw past the rounded corners.
        banner.setClipToOutline(true);
        // The loader and the image list must be set before start, which is what builds the pages
        // from them.
        banner.setImageLoader(new MyLoader());
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔并自动轮播
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6)
                .setOnBannerListener(this)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    @Override
    public void OnBannerClick(int position) {
        // 默认占位图没有对应的链接
        if (bannerurl == null || position >= bannerurl.size()) {
            return;
        }
        // The tapped banner's name and web address go to WebViewLunBoActivity under the "name" and
        // "lunbo" extras.
        Intent intent = new Intent();
        intent.putExtra("name", bannerurl.get(position).getName());
        intent.putExtra("lunbo", bannerurl.get(position).getWebUrl());
        intent.setClass(getContext(), WebViewLunBoActivity.class);
        startActivity(intent);
    }

    //参数设置
    AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Continuous high-accuracy updates every 2000 ms, with address lookup and mock locations
     * refused. Because setOnceLocation(false), onLocationChanged keeps firing at that interval
     * after startLocation, until onDestroyView stops it.
     */
    private void getCurrentLocationLatLng() throws Exception {
        // The client is created with the fragment's context and reports to this fragment. An
        // exception here goes back to the catch in onCreateView.
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mLocationOption.setOnceLocation(false);
        //主动扫描wifi
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟定位
        mLocationOption.setMockEnable(false);
        //设置定位间隔为2秒
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        // After this call, onLocationChanged fires about every 2000 ms until stopLocation is
        // called in onDestroyView.
        mLocationClient.startLocation();
    }

    /**
     * Receives every fix from the client started in getCurrentLocationLatLng. A null fix is
     * ignored.
     */
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means a successful fix. Any other code is logged with its error
            // information under the "AmapError" tag.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                amapLocation.getLatitude();
                amapLocation.getLongitude();
                amapLocation.getAccuracy();
                // The fix time is formatted as a pattern such as 2020-01-31 14:05:09.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                amapLocation.getAddress();
                amapLocation.getCountry();
                amapLocation.getProvince();
                amapLocation.getCity();
                amapLocation.getDistrict();
                amapLocation.getStreet();
                amapLocation.getStreetNum();
                amapLocation.getCityCode();
                amapLocation.getAdCode();
                StringBuffer buffer = new StringBuffer();
                // The province, city, district, street and street number are joined with no
                // separators. For example, "A", "B", "C", "D" and "5" become "ABCD5".
                buffer.append(amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
            } else {
                //显示错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }
    }

    /**
     * Undoes both things onCreateView started, so no events or location fixes reach a fragment
     * that has no view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in onCreateView, so unregistering here keeps the two calls paired
        // with the view's lifecycle.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            // A new client is created on every onCreateView, so stopping this one keeps it from
            // reporting after its view is gone.
            mLocationClient.stopLocation();
        }
    }
}
