/*
 * Shows the user's profile screen. It inflates the layout and wires each clickable view either to
 * open another activity or, for the daily sign-in view, to post a sign-in request. On every resume
 * it reloads the profile from the server. The token in the "user" preferences file is read when
 * the view is created and again on each refresh, and both requests send it. The refresh writes the
 * returned profile back into that file before painting it onto the views. Every network callback
 * first checks that the fragment still has a context, and a login-required error opens the login
 * activity.
 */
package com.teldevia.User_project.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.PersonalInforBean;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.TuiGuangActivity;
import com.teldevia.User_project.view.activity.VipPrivilegeActivity;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;
import com.teldevia.User_project.view.activity.myactivity.AboutUsActivity;
import com.teldevia.User_project.view.activity.myactivity.ComplaintsReportActivity;
import com.teldevia.User_project.view.activity.myactivity.FeedbackActivity;
import com.teldevia.User_project.view.activity.myactivity.FengXiaoShouYiActivity;
import com.teldevia.User_project.view.activity.myactivity.GuanZhuActivity;
import com.teldevia.User_project.view.activity.myactivity.JiFenActivity;
import com.teldevia.User_project.view.activity.myactivity.MyPingJiaActivity;
import com.teldevia.User_project.view.activity.myactivity.PersonalInformationActivity;
import com.teldevia.User_project.view.activity.myactivity.SettingActivity;
import com.teldevia.User_project.view.activity.myactivity.ShouCangActivity;
import com.teldevia.User_project.view.activity.myactivity.YouHuiJuanActivity;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.model.HttpParams;

public class MyFragment extends Fragment {
    private String content;
    private View view;
    private RelativeLayout ge_ren_xinxi,setting;
    private LinearLayout guanzhu_button,shoucang_button ,jifen_button ,youhuijuan_button ,meiri_qiandoa ;
    private LinearLayout caozuo_liucheng,guanyu_women,jubao_tousu,yijian_fankui,lianxi_kefu,my_pingjia,fenxiao_shouyi;
    private RoundedImageView tuiguang_go_but;
    /**
     * One Intent is shared by most click handlers. Each handler calls setClass, which replaces the
     * target component, so reuse works only while these handlers add no extras to it.
     */
    private Intent intent ;
    private TextView yonghu_leixing;
    private RoundedImageView geren_touxiang;//头像
    private TextView ming_cheng;//名称
    private ImageView xiebie_image;

    private RoundedImageView bottom_iv;

    /**
     * The request token. It is loaded in onCreateView and reloaded in ShuaXin, and the sign-in
     * handler sends whatever value it holds at click time. A refresh stores a new token in
     * preferences but not in this field, so the field only catches up on the next ShuaXin call.
     */
    private String token;

    public MyFragment() {
    }

    public MyFragment(String content) {
        this.content = content ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and every view looked up before initViews runs, because
        // initViews dereferences these fields without null checks.
        view = inflater.inflate(R.layout.my_fm,container,false);
        //获取token
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // An empty string is the fallback when no token has been saved, and it is still sent as
        // the "token" parameter.
        token = sp.getString("token","");
        ming_cheng = view.findViewById(R.id.ming_cheng);
        yonghu_leixing = view.findViewById(R.id.yonghu_leixing);
        xiebie_image = view.findViewById(R.id.xiebie_image);
        geren_touxiang = view.findViewById(R.id.geren_touxiang);//头像
        bottom_iv = view.findViewById(R.id.bottom_iv);
        ge_ren_xinxi = view.findViewById(R.id.ge_ren_xinxi);
        guanzhu_button = view.findViewById(R.id.guanzhu_button);//关注
        shoucang_button = view.findViewById(R.id.shoucang_button);//收藏
        jifen_button = view.findViewById(R.id.jifen_button);//积分
        youhuijuan_button = view.findViewById(R.id.youhuijuan_button);//优惠券
        meiri_qiandoa = view.findViewById(R.id.meiri_qiandoa);
        caozuo_liucheng = view.findViewById(R.id.caozuo_liucheng);
        guanyu_women = view.findViewById(R.id.guanyu_women);
        jubao_tousu = view.findViewById(R.id.jubao_tousu);
        yijian_fankui = view.findViewById(R.id.yijian_fankui);
        lianxi_kefu = view.findViewById(R.id.lianxi_kefu);
        my_pingjia = view.findViewById(R.id.my_pingjia);
        fenxiao_shouyi = view.findViewById(R.id.fenxiao_shouyi);
        setting = view.findViewById(R.id.setting);
        tuiguang_go_but = view.findViewById(R.id.tuiguang_go_but);


        initViews();
        return view;
    }

    private void initViews() {
        // The shared Intent is created once here. Handlers that need extras build their own Intent
        // so that those extras never reach the shared one.
        intent = new Intent();
        //个人资料
        ge_ren_xinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),PersonalInformationActivity.class);
                startActivity(intent);
            }
        });
        //设置
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),SettingActivity.class);
                startActivity(intent);
            }
        });
        //推广
        tuiguang_go_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),TuiGuangActivity.class);
                startActivity(intent);
            }
        });
        //关注
        guanzhu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),GuanZhuActivity.class);
                startActivity(intent);
            }
        });
        //收藏
        shoucang_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),ShouCangActivity.class);
                startActivity(intent);
            }
        });
        //积分
        jifen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(), JiFenActivity.class);
                startActivity(intent);
            }
        });
        //优惠券
        youhuijuan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),YouHuiJuanActivity.class);
                startActivity(intent);
            }
        });
        //每日签到
        meiri_qiandoa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current token field as the only form parameter of the sign-in POST.
                HttpParams httpParams = new HttpParams();
                httpParams.put("token",token);
                // setActivity hands the helper the host activity before posting. The response is
                // parsed as a raw JsonObject, so "code" and "msg" are read by key below.
                HttpTool.getInstance().setActivity(getActivity()).post( "https://api.example/web/my/sign", httpParams, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                    @Override  public void requestResultCallBackSuccess(JsonObject object) {
                        // The response may arrive after the fragment has been detached. With no
                        // context, the Toast and resource calls would fail, so the callback
                        // returns early.
                        if (getContext() == null) return;
                        String code = object.get("code").getAsString();
                        // The code is compared as a string. A response with any other code
                        // produces no message, and a response without a "code" key would fail at
                        // the get call above.
                        if(code.equals("200"))
                        {
                            String msg= object.get("msg").getAsString();
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override public void requestResultCallBackError(String str)
                    { if (getContext() == null) return; Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();  }
                });
            }
        });
        //操作流程
        caozuo_liucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a local Intent, so the "xieyi" and "biaoti" extras go only to this
                // WebViewTwoActivity launch and do not leak into later launches through the shared
                // field.
                Intent intent = new Intent();
                intent.putExtra("xieyi","34");
                intent.putExtra("biaoti","操作流程");
                intent.setClass(getContext(),WebViewTwoActivity.class);
                startActivity(intent);
            }
        });
        //关于我们
        guanyu_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),AboutUsActivity.class);
                startActivity(intent);
            }
        });
        //举报投诉
        jubao_tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(), ComplaintsReportActivity.class);
                startActivity(intent);
            }
        });
        //意见反馈
        yijian_fankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),FeedbackActivity.class);
                startActivity(intent);
            }
        });
        //联系客服
        lianxi_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is built the same way as the earlier web page tile, with a different
                // "xieyi" value and title for the same WebViewTwoActivity.
                Intent intent = new Intent();
                intent.putExtra("xieyi","53");
                intent.putExtra("biaoti","联系客服");
                intent.setClass(getContext(),WebViewTwoActivity.class);
                startActivity(intent);
            }
        });
        //我的评价
        my_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),MyPingJiaActivity.class);
                startActivity(intent);
            }
        });
        //分销收益
        fenxiao_shouyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getContext(),FengXiaoShouYiActivity.class);
                startActivity(intent);
            }
        });

        //立即开通会员
        RelativeLayout liji_kaitong_but = view.findViewById(R.id.liji_kaitong_but);
        // This button is looked up here instead of in onCreateView, so it relies on the view field
        // already holding the inflated layout.
        liji_kaitong_but.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                intent.setClass(getContext(),VipPrivilegeActivity.class);
                startActivity(intent);
            }
        }); 

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume reloads the profile each time the screen comes back, for example
        // after returning from PersonalInformationActivity or the login screen.
        ShuaXin();
    }

    private void ShuaXin() {
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The token is re-read because another screen, such as login, may have replaced it while
        // this fragment was paused.
        token = sp.getString("token", "");

        HttpParams httpParams = new HttpParams();
        httpParams.put("token",token);
        // Unlike the sign-in call, this one does not call setActivity first. The JSON is mapped
        // straight into PersonalInforBean.
        HttpTool.getInstance().post("https://api.example/web/my/indexHome",httpParams,PersonalInforBean.class,false, new RequestResultCallBackListener<PersonalInforBean>() {
            @Override
            public void requestResultCallBackSuccess(PersonalInforBean personalInforBean) {
                // This early return guards the later getSharedPreferences and Glide calls against
                // a detached fragment.
                if (getContext() == null) return;
                int code = personalInforBean.getCode();
                if(code == 200)
                {
                    SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // Every profile value is stored as a string. Numeric getters are joined with
                    // "" so that sex, vip and integral can later be compared as strings.
                    edit.putString("token",personalInforBean.getData().getToken());
                    edit.putString("nick_name",personalInforBean.getData().getNickName());
                    edit.putString("sex",personalInforBean.getData().getSex()+"");
                    edit.putString("image",personalInforBean.getData().getImage());
                    edit.putString("phone",personalInforBean.getData().getPhone());
                    edit.putString("vip",personalInforBean.getData().getVip()+"");
                    edit.putString("integral",personalInforBean.getData().getIntegral()+"");
                    edit.putString("openid",personalInforBean.getData().getOpenid()+"");
                    // commit writes synchronously, so the reads just below see the values stored
                    // here.
                    edit.commit();

                    // The values are read back from preferences rather than straight from the
                    // bean, so the views show exactly what was saved. Keys are taken from the same
                    // file as the put calls above.
                    String nick_name = sp.getString("nick_name", "");
                    String sex = sp.getString("sex", "");
                    String image = sp.getString("image", "");
                    String vip = sp.getString("vip", "");
                    String phone = sp.getString("phone", "");

                    ming_cheng.setText(nick_name);
                    // Only a vip of exactly "0" gets the first label. Any other value, such as "1"
                    // or "2", shows the second label.
                    if(vip.equals("0"))
                    {
                        yonghu_leixing.setText("普通用户");
                    }else {
                        yonghu_leixing.setText("会员用户");
                    }

                    // Only "0" and "1" pick an icon. Any other sex value leaves whatever image the
                    // view already had.
                    if(sex.equals("0")){
                        xiebie_image.setImageResource(R.mipmap.sy_xb_nv_icon);
                    }else if(sex.equals("1")){
                        xiebie_image.setImageResource(R.mipmap.sy_xb_nan_icon);
                    }
                  //推广图片
                    Glide.with(getActivity()).load(personalInforBean.getData().getImageOne()).into(tuiguang_go_but);
                  //底部图片
                    Glide.with(getActivity()).load(personalInforBean.getData().getImageTwo()).into(bottom_iv);

                    Glide.with(getContext()).load(image).into(geren_touxiang);
                }
            }

            @Override
            public void requestResultCallBackError(String str) {
                if (getContext() == null) return;
                // The login redirect depends on the error text matching this exact string. Any
                // other error is only shown as a Toast.
                if(str.equals("请登录"))
                {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(), "登录过期重新登陆", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
