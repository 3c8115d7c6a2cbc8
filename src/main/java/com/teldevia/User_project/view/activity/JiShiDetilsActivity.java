/*
 * Shows one worker's detail page: it reads the saved login token and the "id" extra, posts both to
 * a details endpoint, and fills the page from the JiShiDetilsBean that comes back. Most views are
 * looked up and filled inside that success callback, while click handlers wired right after the
 * request open related screens or post follow requests. A few fields (shopId, zgz, zgz1) stay null
 * until the response arrives, and the shop button and certificate-image handlers check them, so
 * taps made before then do nothing. Two ImageWatcherHelper instances are kept: one is handed to
 * the review list, the other shows the two certificate images. A PayFinishEvent posted on the
 * EventBus closes the page.
 */
package com.teldevia.User_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.BiaoQianGridAdapter;
import com.teldevia.User_project.adaptor.MyPingJiaAdaptor;
import com.teldevia.User_project.adaptor.ProjectAdapter;
import com.teldevia.User_project.entity.GuanZhuButtonBean;
import com.teldevia.User_project.entity.JiShiDetilsBean;
import com.teldevia.User_project.event.PayFinishEvent;
import com.teldevia.User_project.utils.DialogBuilder;
import com.teldevia.User_project.utils.GlideSimpleLoader;
import com.teldevia.User_project.utils.MyDialog;
import com.teldevia.User_project.utils.ShareWeChatQQDialog;
import com.teldevia.User_project.view.activity.project.ProjectDetilsActivity;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiShiDetilsActivity extends BaseActivity implements ImageWatcher.OnPictureLongPressListener {
    /**
     * Runs on the main thread because it calls finish(); any PayFinishEvent posted while this
     * activity is registered closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toOrder(PayFinishEvent event) {
        finish();
    }
    @BindView(R.id.project_rv)
    RecyclerView projectRv;
    @BindView(R.id.project_ll)
    LinearLayout projectLl;
    /**
     * Created with the activity and attached to projectRv in onCreate; its data is replaced
     * wholesale by setNewData when the details response lists projects.
     */
    ProjectAdapter projectAdapter = new ProjectAdapter();
    /**
     * Two overlapping follow-state icons: exactly one is meant to be visible, and each click
     * handler, after a code-200 reply, hides itself and shows the other.
     */
    private ImageView yi_guanzhu_button, quxiao_guanzhu_button;
    private ImageView zs_tu_pian1, zs_tu_pian2;

    @BindView(R.id.sex_iv)
    ImageView sexIv;
    /**
     * Addresses of the two certificate images, copied from the response's seniority block; null
     * until then, which is what the click handlers on zs_tu_pian1 and zs_tu_pian2 test before
     * opening the viewer.
     */
    private String zgz, zgz1;

    private TextView money;
    private RelativeLayout bank_card;
    private ListView transaction_records_list;

    private ListView ma_pj_list;
    private RelativeLayout transaction_records_button;

    private MyPingJiaAdaptor adapter;
    private EditText complaints_content;
    private TextView submit;
    /**
     * Worker id taken from the launching Intent's "id" extra; sent with every request here and
     * forwarded as "id" to the review, profile and project screens.
     */
    private String id;

    /**
     * Viewer passed to MyPingJiaAdaptor, so pictures tapped inside reviews open in this watcher.
     */
    ImageWatcherHelper iwHelper;
    /**
     * Separate viewer used only for the two certificate images through DialogBuilder.yanzheng.
     */
    ImageWatcherHelper iwHelper1;
    /**
     * Read from the "user" preferences under "token", defaulting to an empty string, and sent with
     * every request and to the share dialog.
     */
    private String token;

    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;

    MyDialog myDialog;

    private BiaoQianGridAdapter biaoQianGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jishi_xiangqing_activity);
        // Binding must run before any @BindView field (projectRv, projectLl, sexIv, lookShop) is
        // touched below; before this call those fields are null.
        ButterKnife.bind(this);
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        mRequestOptions = new RequestOptions().centerCrop();
        // Both helpers are built the same way: Glide-backed loading, a shared error image, long
        // presses routed to this activity, and state updates only logged.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setErrorImageRes(R.drawable.jc_error_normal)
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher ir, ImageView f, int pos, Uri uri, float percent, int action) {
                        Log.e("IW", "onStateChangeUpdate [" + pos + "][" + uri + "][" + percent + "][" + action + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher ir, int pos, Uri uri, int action) {
                    }
                });
        iwHelper1 = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setErrorImageRes(R.drawable.jc_error_normal)
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher ir, ImageView f, int pos, Uri uri, float percent, int action) {
                        Log.e("IW", "onStateChangeUpdate [" + pos + "][" + uri + "][" + percent + "][" + action + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher ir, int pos, Uri uri, int action) {
                    }
                });
        // The isRegistered check keeps a second register call from being made for this same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SharedPreferences mine = getSharedPreferences("user", Context.MODE_PRIVATE);
        token = mine.getString("token", "");
        id = getIntent().getStringExtra("id");
        projectRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        quxiao_guanzhu_button = findViewById(R.id.quxiao_guanzhu_button);
        yi_guanzhu_button = findViewById(R.id.yi_guanzhu_button);
        // shopId is null until the details response sets it, so a tap before that returns without
        // starting WebViewShopActivity.
        lookShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopId == null) return;
                startActivity(new Intent(JiShiDetilsActivity.this, WebViewShopActivity.class)
                        .putExtra("shopId", shopId));
            }
        });
        zs_tu_pian1 = findViewById(R.id.zs_tu_pian1);
        zs_tu_pian2 = findViewById(R.id.zs_tu_pian2);
        // The project section starts visible and is hidden only when the response carries no
        // projects.
        projectLl.setVisibility(View.VISIBLE);
        projectRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        projectRv.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row's user id and project id from the adapter's current data,
                // so positions must match the list last given to setNewData.
                startActivity(new Intent(JiShiDetilsActivity.this, ProjectDetilsActivity.class)
                        .putExtra("id", projectAdapter.getData().get(position).getUser_id())
                        .putExtra("project_id", projectAdapter.getData().get(position).getProject_id()));
            }
        });
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", id);
        // The response is parsed into JiShiDetilsBean; only code 200 with non-null data fills the
        // page, and any other code leaves the layout's defaults as they are, with no message
        // shown.
        HttpTool.getInstance().setActivity(JiShiDetilsActivity.this).post("https://service.example/web/Artificer/artificerDetails", params, JiShiDetilsBean.class, false,
                new RequestResultCallBackListener<JiShiDetilsBean>() {
                    @Override
                    public void requestResultCallBackSuccess(JiShiDetilsBean jiShiDetilsBean) {
                        if (jiShiDetilsBean.getCode() == 200) {
                            if (jiShiDetilsBean.getData() != null) {
                                // Saved here so the shop button's click handler, which was set up
                                // earlier, can open the shop page.
                                shopId = jiShiDetilsBean.getData().shops_id;
                                // Only follow == 1 changes the icons; for any other value both
                                // keep the visibility the layout gave them.
                                if (jiShiDetilsBean.getData().getFollow() == 1) {
                                    yi_guanzhu_button.setVisibility(View.VISIBLE);
                                    quxiao_guanzhu_button.setVisibility(View.GONE);
                                }
                                // A null or empty project list hides the whole project section
                                // instead of showing an empty list.
                                if (jiShiDetilsBean.getData().getProject() != null && jiShiDetilsBean.getData().getProject().size() > 0) {
                                    projectAdapter.setNewData(jiShiDetilsBean.getData().getProject());
                                }else {
                                    projectLl.setVisibility(View.GONE);
                                }
                                // Sex 0 and 1 each pick an icon; any other value leaves sexIv
                                // unchanged.
                                if (jiShiDetilsBean.getData().getSex() == 0) {
                                    sexIv.setImageResource(R.mipmap.sy_xb_nv_icon);
                                } else if (jiShiDetilsBean.getData().getSex() == 1) {
                                    sexIv.setImageResource(R.mipmap.sy_xb_nan_icon);
                                }
                                //头像
                                RoundedImageView jishi_touxiang = findViewById(R.id.jishi_touxiang);
                                Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getArtificer_image()).into(jishi_touxiang);
                                //姓名
                                TextView name = findViewById(R.id.name);
                                name.setText(jiShiDetilsBean.getData().getArtificer_name());
                                //服务时间
                                TextView yue_shijan = findViewById(R.id.yue_shijan);
                                yue_shijan.setText("最早可约：" + jiShiDetilsBean.getData().getZ_time());
                                //固定星级
                                SimpleRatingBar simpleRatingBar = findViewById(R.id.sy_ratingbar);
                                TextView service_grade_level = findViewById(R.id.service_grade_level);
                                // getStar must hold numeric text because it is parsed here; the
                                // bar gets the value cut to a whole number while the label shows
                                // the raw text, so "4.8" gives 4 filled stars beside "4.8".
                                double number = Double.parseDouble(jiShiDetilsBean.getData().getStar());
                                simpleRatingBar.setRating((int) number);
                                service_grade_level.setText(jiShiDetilsBean.getData().getStar());

                                TextView isnot_service = findViewById(R.id.isnot_service);
                                // Status codes 0, 1 and 2 each map to their own label; any other
                                // code leaves the layout's text in place.
                                if (jiShiDetilsBean.getData().getArtificer_status() == 0) {
                                    isnot_service.setText("可服务");
                                } else if (jiShiDetilsBean.getData().getArtificer_status() == 1) {
                                    isnot_service.setText("忙时");
                                } else if (jiShiDetilsBean.getData().getArtificer_status() == 2) {
                                    isnot_service.setText("服务中");
                                }
                                // A null or empty shop name hides the shop button, so shopId is
                                // only reachable through a visible button with a name.
                                if (TextUtils.isEmpty(jiShiDetilsBean.getData().shop_name)) {
                                    lookShop.setVisibility(View.GONE);
                                } else {
                                    lookShop.setVisibility(View.VISIBLE);
                                    lookShop.setText(jiShiDetilsBean.getData().shop_name);
                                }

                                //接单
                                TextView jie_dan_shu = findViewById(R.id.jie_dan_shu);
                                jie_dan_shu.setText("已接" + jiShiDetilsBean.getData().getComplete_num() + "单");
                                //距离
                                TextView dingwie_juli = findViewById(R.id.dingwie_juli);
                                dingwie_juli.setText(jiShiDetilsBean.getData().getJuli() + "Km");
                                //技术个性
                                TextView neirong = findViewById(R.id.neirong);
                                neirong.setText(jiShiDetilsBean.getData().getSign_name());


                                // The three label slots are filled from left to right; slots with
                                // no matching token have their whole layout hidden, for example
                                // "a,b" gives two tokens, fills the first two and hides
                                // biaoqian_buju2.
                                if (jiShiDetilsBean.getData().getLabel() != null) {
                                    TextView biaoqian = findViewById(R.id.biaoqian);
                                    TextView biaoqian1 = findViewById(R.id.biaoqian1);
                                    TextView biaoqian2 = findViewById(R.id.biaoqian2);
                                    LinearLayout biaoqian_buju = findViewById(R.id.biaoqian_buju);
                                    LinearLayout biaoqian_buju1 = findViewById(R.id.biaoqian_buju1);
                                    LinearLayout biaoqian_buju2 = findViewById(R.id.biaoqian_buju2);
                                    // 标签以逗号分隔，最多显示三个
                                    String[] split = jiShiDetilsBean.getData().getLabel().split(",");
                                    List<String> asList = Arrays.asList(split);
                                    // Tokens after the third are ignored, and the layout's third
                                    // slot is the last one shown.
                                    if (asList.size() > 2) {
                                        biaoqian.setText(asList.get(0).toString());
                                        biaoqian1.setText(asList.get(1).toString());
                                        biaoqian2.setText(asList.get(2).toString());
                                    } else if (asList.size() > 1) {
                                        biaoqian.setText(asList.get(0).toString());
                                        biaoqian1.setText(asList.get(1).toString());
                                        biaoqian_buju2.setVisibility(View.GONE);
                                    } else if (asList.size() > 0) {
                                        biaoqian.setText(asList.get(0).toString());
                                        biaoqian_buju1.setVisibility(View.GONE);
                                        biaoqian_buju2.setVisibility(View.GONE);
                                    }
                                }

                                // Up to three gallery pictures are loaded in order; three or more
                                // fills tu_pian1 to tu_pian3, two fills the first two, one fills
                                // tu_pian1, and unfilled slots keep whatever the layout shows.
                                if (jiShiDetilsBean.getData().getImage().size() > 0) {
                                    if (jiShiDetilsBean.getData().getImage().size() > 2) {
                                        //图片
                                        ImageView tou_one = findViewById(R.id.tu_pian1);
                                        Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getImage().get(0).getUrl()).into(tou_one);
                                        //图片
                                        ImageView tou_two = findViewById(R.id.tu_pian2);
                                        Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getImage().get(1).getUrl()).into(tou_two);
                                        //图片
                                        ImageView tou_three = findViewById(R.id.tu_pian3);
                                        Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getImage().get(2).getUrl()).into(tou_three);
                                    } else if (jiShiDetilsBean.getData().getImage().size() > 1) {
                                        //图片
                                        ImageView tou_one = findViewById(R.id.tu_pian1);
                                        Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getImage().get(0).getUrl()).into(tou_one);
                                        //图片
                                        ImageView tou_two = findViewById(R.id.tu_pian2);
                                        Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getImage().get(1).getUrl()).into(tou_two);
                                    } else if (jiShiDetilsBean.getData().getImage().size() == 1) {
                                        //图片
                                        ImageView tou_one = findViewById(R.id.tu_pian1);
                                        Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getImage().get(0).getUrl()).into(tou_one);
                                    }
                                }

                                // The addresses are stored in zgz and zgz1 as well as loaded,
                                // because the click handlers need them to build the viewer's Uri
                                // list.
                                if (jiShiDetilsBean.getData().getSeniority() != null) {

                                    zgz = jiShiDetilsBean.getData().getSeniority().getImage_healthy();
                                    zgz1 = jiShiDetilsBean.getData().getSeniority().getImage_artificer();
                                    Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getSeniority().getImage_healthy()).into(zs_tu_pian1);
                                    Glide.with(JiShiDetilsActivity.this).load(jiShiDetilsBean.getData().getSeniority().getImage_artificer()).into(zs_tu_pian2);

                                }

                                // Review tags are laid out with a wrapping flexbox so each tag
                                // takes its own width and extra tags flow onto new rows.
                                if (jiShiDetilsBean.getData().getPing().getLabel().size() > 0) {
                                    RecyclerView biaoqian_recyclerview = findViewById(R.id.biaoqian_recyclerview);
                                    List<JiShiDetilsBean.DataBean.PingBean.LabelBean> labelBeans = jiShiDetilsBean.getData().getPing().getLabel();
                                    biaoQianGridAdapter = new BiaoQianGridAdapter(JiShiDetilsActivity.this, labelBeans);
                                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(JiShiDetilsActivity.this);

                                    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                                    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                                    flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                    // Baseline alignment keeps the text of tags of different
                                    // heights on one line within each row.
                                    flexboxLayoutManager.setAlignItems(AlignItems.BASELINE);
                                    biaoqian_recyclerview.setLayoutManager(flexboxLayoutManager);
                                    biaoqian_recyclerview.setAdapter(biaoQianGridAdapter);
                                }
                                // The review count and list are filled only when at least one
                                // review exists; otherwise the layout's defaults remain.
                                if (jiShiDetilsBean.getData().getPing().getEvaluate_list().size() > 0) {
                                    TextView pingjia_numb = findViewById(R.id.pingjia_numb);
                                    pingjia_numb.setText("评价" + jiShiDetilsBean.getData().getPing().getNumber());

                                    ma_pj_list = findViewById(R.id.ma_pj_list);
                                    // The adapter receives iwHelper so it can open the first
                                    // viewer when a review picture is tapped.
                                    adapter = new MyPingJiaAdaptor(JiShiDetilsActivity.this, jiShiDetilsBean.getData().getPing().getEvaluate_list(), iwHelper);
                                    ma_pj_list.setAdapter(adapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String s) {
                        // Transport or parse failures reported by HttpTool are shown as a short
                        // toast with the message it supplies.
                        Toast.makeText(JiShiDetilsActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                });
        // Opens the full review list for this worker, passing the same id.
        TextView chakan_gengduo = findViewById(R.id.chakan_gengduo);
        chakan_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.setClass(JiShiDetilsActivity.this, GengDuoPingJiaActivity.class);
                startActivity(intent);
            }
        });
        // This view and the next two all open JiShiJianJieActivity with the same id, so three
        // areas of the page lead to one profile screen.
        RelativeLayout jishi_jianj_but = findViewById(R.id.jishi_jianj_but);
        jishi_jianj_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.setClass(JiShiDetilsActivity.this, JiShiJianJieActivity.class);
                startActivity(intent);
            }
        });

        RelativeLayout ewew = findViewById(R.id.ewew);
        ewew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.setClass(JiShiDetilsActivity.this, JiShiJianJieActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout tz_shipin = findViewById(R.id.tz_shipin);
        tz_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.setClass(JiShiDetilsActivity.this, JiShiJianJieActivity.class);
                startActivity(intent);
            }
        });
        // zgz is null until the details response carries a seniority block, so a tap before that
        // is ignored.
        zs_tu_pian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 展示图片资源
                 */
                if (zgz != null) {
                    // Positions 0 and 1 of this map line up with the two Uris below, which lets
                    // the viewer animate from the matching thumbnail.
                    SparseArray<ImageView> imageItems = new SparseArray<>();
                    imageItems.put(0, zs_tu_pian1);
                    imageItems.put(1, zs_tu_pian2);
                    List<Uri> uris = new ArrayList<>();

                    uris.add(Uri.parse(zgz));
                    uris.add(Uri.parse(zgz1));
                    // The tapped view is passed as the starting image, so the viewer opens on the
                    // first certificate here and on the second in the next handler.
                    DialogBuilder.yanzheng(JiShiDetilsActivity.this, iwHelper1, zs_tu_pian1, imageItems, uris);
                }
            }
        });
        zs_tu_pian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-item map and Uri list as the handler above; only the starting view
                // differs, so the viewer opens on the second certificate.
                if (zgz1 != null) {
                    SparseArray<ImageView> imageItems = new SparseArray<>();
                    imageItems.put(0, zs_tu_pian1);
                    imageItems.put(1, zs_tu_pian2);
                    List<Uri> uris = new ArrayList<>();

                    uris.add(Uri.parse(zgz));
                    uris.add(Uri.parse(zgz1));
                    DialogBuilder.yanzheng(JiShiDetilsActivity.this, iwHelper1, zs_tu_pian2, imageItems, uris);
                }
            }
        });
        //分享
        ImageView fenxiang_button = findViewById(R.id.fenxiang_button);
        fenxiang_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, each with the current token.
                new ShareWeChatQQDialog(JiShiDetilsActivity.this, token).show();
            }
        });
        //关注
        quxiao_guanzhu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", id);
                HttpTool.getInstance().setActivity(JiShiDetilsActivity.this).post("https://service.example/web/Artificer/artificerFollow", params, GuanZhuButtonBean.class, false,
                        new RequestResultCallBackListener<GuanZhuButtonBean>() {
                            @Override
                            public void requestResultCallBackSuccess(GuanZhuButtonBean guanZhuButtonBean) {
                                if (guanZhuButtonBean.getCode() == 200) {
                                    yi_guanzhu_button.setVisibility(View.VISIBLE);
                                    quxiao_guanzhu_button.setVisibility(View.GONE);
                                    Toast.makeText(JiShiDetilsActivity.this, "已关注", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String s) {
                                Toast.makeText(JiShiDetilsActivity.this, s, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        //取消关注
        yi_guanzhu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", id);
                HttpTool.getInstance().setActivity(JiShiDetilsActivity.this).post("https://service.example/web/Artificer/artificerFollow", params, GuanZhuButtonBean.class, false,
                        new RequestResultCallBackListener<GuanZhuButtonBean>() {
                            @Override
                            public void requestResultCallBackSuccess(GuanZhuButtonBean guanZhuButtonBean) {
                                if (guanZhuButtonBean.getCode() == 200) {
                                    quxiao_guanzhu_button.setVisibility(View.VISIBLE);
                                    yi_guanzhu_button.setVisibility(View.GONE);
                                    Toast.makeText(JiShiDetilsActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String s) {
                                Toast.makeText(JiShiDetilsActivity.this, s, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        LinearLayout linearLayout = findViewById(R.id.return_one_layer);
        // Closes the page directly; it is the same result a PayFinishEvent gives.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound by ButterKnife.bind in onCreate even though declared here; its click handler and
     * visibility depend on shopId and the shop name in the response.
     */
    @BindView(R.id.look_shop)
    Button lookShop;
    /**
     * Filled from the response's shops_id and read by the shop button's click handler as the
     * "shopId" extra.
     */
    String shopId;

    /**
     * Both ImageWatcherHelper instances register this activity for long presses, so presses in
     * either viewer arrive here, and nothing is done with them.
     */
    @Override
    public void onPictureLongPress(ImageView iv, Uri pictureUrl, int pos) {

    }
}
