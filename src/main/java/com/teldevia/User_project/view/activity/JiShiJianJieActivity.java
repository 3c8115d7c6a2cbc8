/*
 * Shows one technician's profile page, keyed by the "id" extra and a token read from the "user"
 * preferences. A summary request fills the counts, avatar, name, fan count and star rating when
 * the reply has code 200 and non-null data. Three fragments built from the same id feed a
 * ViewPager tied to a TabLayout. Follow and unfollow are two text views, only one of them meant to
 * be visible. Each posts the token and id, and on a 200 reply hides itself and shows the other.
 */
package com.teldevia.User_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.RankingFragmentPagerAdapter;
import com.teldevia.User_project.entity.GuanZhuButtonBean;
import com.teldevia.User_project.entity.JiShiJianJieBean;
import com.teldevia.User_project.frament.JiShiJianJieFrament.PhotoFrament;
import com.teldevia.User_project.frament.JiShiJianJieFrament.VideoFrament;
import com.teldevia.User_project.frament.JiShiJianJieFrament.ZiZiFrament;
import com.teldevia.User_project.utils.ShareWeChatQQDialog;
import com.google.android.material.tabs.TabLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;

public class JiShiJianJieActivity extends BaseActivity {

    /**
     * Pager pages in the order video, photo, ZiZi; tab indices 0 to 2 in initViews must follow
     * this order.
     */
    private ArrayList<Fragment> fragments;
    private ViewPager registered_vpager;
    private TabLayout mTabLayout;
    private TextView quxiao_guanzhu;
    private TextView add_guanzhu;
    /**
     * Empty string when nothing was stored under "token"; it is still sent as is in every request
     * and passed to the share dialog.
     */
    private String token;
    /**
     * Null if the launching intent has no "id" extra; the summary request, both follow requests
     * and all three fragments use it.
     */
    private String id;
    private TextView vicdeo_numb;
    private TextView phone_numb;
    private TextView zizi_numb;
    private RelativeLayout bank_card;
    private ListView transaction_records_list;
    private RelativeLayout transaction_records_button;
    private TextView money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jishi_jianjie_activity);
        SharedPreferences sharedPreferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Both follow views are looked up here because the summary callback and the click
        // listeners set below switch their visibility.
        quxiao_guanzhu = (TextView) findViewById(R.id.quxiao_guanzhu);
        add_guanzhu = (TextView) findViewById(R.id.add_guanzhu);
        vicdeo_numb = (TextView) findViewById(R.id.vicdeo_numb);
        phone_numb = (TextView) findViewById(R.id.phone_numb);
        zizi_numb = (TextView) findViewById(R.id.zizi_numb);
        // Load the technician's profile summary
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", id);
        params.put("type", "0");
        HttpTool.getInstance()
                .setActivity(JiShiJianJieActivity.this)
                .post("https://api.example/web/Artificer/artificerBriefIntroduction", params, JiShiJianJieBean.class, false, new RequestResultCallBackListener<JiShiJianJieBean>() {
                    @Override
                    public void requestResultCallBackSuccess(JiShiJianJieBean bean) {
                        // Any other code, or a null data object, leaves every view at its layout
                        // default with no message; only the error callback shows a toast.
                        if (bean.getCode() == 200) {
                            if (null != bean.getData()) {
                                // Prefixing "" makes the value a String, so setText shows it as
                                // text instead of treating a number as a resource id.
                                vicdeo_numb.setText("" + bean.getData().getVideoNum());
                                phone_numb.setText("" + bean.getData().getImageNum());
                                zizi_numb.setText(bean.getData().ren_num);

                                // Only follow == 1 switches to the unfollow view; any other value
                                // keeps the layout's initial visibility.
                                if (bean.getData().getFollow() == 1) {
                                    quxiao_guanzhu.setVisibility(View.VISIBLE);
                                    add_guanzhu.setVisibility(View.GONE);
                                }

                                RoundedImageView jishi_touxiang = findViewById(R.id.jishi_touxiang);
                                Glide.with(JiShiJianJieActivity.this).load(bean.getData().getArtificerImage()).into(jishi_touxiang);
                                TextView name = findViewById(R.id.name);
                                name.setText(bean.getData().getArtificerName());
                                TextView fensi_shu = findViewById(R.id.fensi_shu);
                                fensi_shu.setText("\u7c89\u4e1d" + bean.getData().getFans());

                                SimpleRatingBar sy_ratingbar = findViewById(R.id.sy_ratingbar);
                                TextView service_grade_level = findViewById(R.id.service_grade_level);
                                // parseDouble throws on a null or non-numeric star string. The bar
                                // gets the value truncated: "4.7" shows 4 filled stars, while the
                                // label shows "4.7".
                                double star = Double.parseDouble(bean.getData().getStar());
                                sy_ratingbar.setRating((int) star);
                                service_grade_level.setText(bean.getData().getStar());
                            }
                        }
                    }


                    @Override
                    public void requestResultCallBackError(String e) {
                        // The message passed to the error callback is shown to the user unchanged.
                        Toast.makeText(JiShiJianJieActivity.this, e, Toast.LENGTH_SHORT).show();
                    }
                });

        // Runs right after the summary request is issued, so the pager and fragments are set up
        // whether or not that request succeeds.
        initViews();

        RelativeLayout fengxiang_but = findViewById(R.id.fengxiang_but);
        fengxiang_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap and given the stored token.
                new ShareWeChatQQDialog(JiShiJianJieActivity.this, token).show();
            }
        });

        // Unfollow
        quxiao_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfollow and follow send the same two parameters to the same endpoint; only the
                // visibility swap on success differs, so the screen's state depends on which
                // button was visible when tapped.
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", id);
                HttpTool.getInstance()
                        .setActivity(JiShiJianJieActivity.this)
                        .post("https://api.example/web/Artificer/artificerFollow", params, GuanZhuButtonBean.class, false, new RequestResultCallBackListener<GuanZhuButtonBean>() {
                            @Override
                            public void requestResultCallBackSuccess(GuanZhuButtonBean bean) {
                                // A non-200 code changes nothing and shows no message; the
                                // unfollow view stays visible and can be tapped again.
                                if (bean.getCode() == 200) {
                                    add_guanzhu.setVisibility(View.VISIBLE);
                                    quxiao_guanzhu.setVisibility(View.GONE);
                                    Toast.makeText(JiShiJianJieActivity.this, "\u5df2\u53d6\u6d88", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String e) {
                                Toast.makeText(JiShiJianJieActivity.this, e, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        // Follow
        add_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("id", id);
                HttpTool.getInstance()
                        .setActivity(JiShiJianJieActivity.this)
                        .post("https://api.example/web/Artificer/artificerFollow", params, GuanZhuButtonBean.class, false, new RequestResultCallBackListener<GuanZhuButtonBean>() {
                            @Override
                            public void requestResultCallBackSuccess(GuanZhuButtonBean bean) {
                                // A non-200 code leaves the follow view visible and shows no
                                // message.
                                if (bean.getCode() == 200) {
                                    quxiao_guanzhu.setVisibility(View.VISIBLE);
                                    add_guanzhu.setVisibility(View.GONE);
                                    Toast.makeText(JiShiJianJieActivity.this, "\u5df2\u5173\u6ce8", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String e) {
                                Toast.makeText(JiShiJianJieActivity.this, e, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity and returns to the previous screen.
                finish();
            }
        });

    }

    /**
     * Builds the three id-keyed fragments, hands them to the pager adapter and links the tab strip
     * to the pager; it needs id to be set first.
     */
    private void initViews() {
        fragments = new ArrayList<>();
        VideoFrament videoFrament = new VideoFrament(id);
        fragments.add(videoFrament);
        PhotoFrament photoFrament = new PhotoFrament(id);
        fragments.add(photoFrament);
        ZiZiFrament ziZiFrament = new ZiZiFrament(id);
        fragments.add(ziZiFrament);

        registered_vpager = (ViewPager) findViewById(R.id.registered_vpager);
        // The adapter gets the fragment list in insertion order, which fixes the page index of
        // each fragment.
        RankingFragmentPagerAdapter rankingFragmentPagerAdapter = new RankingFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        registered_vpager.setAdapter(rankingFragmentPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.js_jj_tablayout);
        // These three tabs are added before the pager link.
        mTabLayout.addTab(mTabLayout.newTab().setText("\u89c6\u9891"));
        mTabLayout.addTab(mTabLayout.newTab().setText("\u7167\u7247"));
        mTabLayout.addTab(mTabLayout.newTab().setText("\u8d44\u8d28"));

        mTabLayout.setupWithViewPager(registered_vpager);

        // setupWithViewPager replaces the tabs, so the titles are set again
        mTabLayout.getTabAt(0).setText("\u89c6\u9891");
        // Index i is the i-th fragment added above, so reordering the list means reordering these
        // titles too; getTabAt returns null for an index past the tab count.
        mTabLayout.getTabAt(1).setText("\u7167\u7247");
        mTabLayout.getTabAt(2).setText("\u8d44\u8d28");
    }
}
