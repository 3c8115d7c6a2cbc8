/*
 * Builds and shows the app's modal dialogs: a privacy-consent prompt with tappable agreement
 * links, a permission prompt, an image captcha that opens an image viewer, a coupon list, an
 * account-cancellation form and a phone-contact sheet. Every method follows the same path: it
 * inflates a layout, wires its buttons, wraps the view in a MyDialog with R.style.DialogTheme,
 * makes it cancelable by back press and outside touch, shows it and returns it so the caller can
 * dismiss it later. No state is shared between calls; each dialog captures its own views and
 * context in its click listeners.
 */
package com.teldevia.User_project.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcherHelper;

import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.YouHuiQuanHomeAdapter;
import com.teldevia.User_project.entity.QuanBean;
import com.teldevia.User_project.event.MainFinishEvent;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;
import com.teldevia.User_project.view.activity.myactivity.YouHuiJuanActivity;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogBuilder {
    /**
     * Shows the consent dialog whose body text comes from the layout; the two agreement titles
     * inside that text become yellow, underlined links that open WebViewTwoActivity with extra
     * "xieyi" set to "2" for the user agreement or "3" for the privacy policy. The context must be
     * an Activity, because the yes button casts it to finish it.
     */
    public static MyDialog yinsi(final Context context, View.OnClickListener listener){
        View dialogOne_view = View.inflate(context, R.layout.dialog_yinsi, null);
        final Button yes_bt = dialogOne_view.findViewById(R.id.yes_bt);
        TextView content_tv = dialogOne_view.findViewById(R.id.content_tv);
        final Button cancel_bt = dialogOne_view.findViewById(R.id.cancel_bt);

        String mString = content_tv.getText().toString();
        SpannableStringBuilder spanString = new SpannableStringBuilder(mString);

        // 协议名称在文案中的位置，用于设置可点击区域
        int start1 = 0,end1 = 0,start2= 0, end2  = 0;
        // Each end index adds 10, the length in characters of each bracketed title, so the span
        // runs through the closing bracket; for a title starting at index 8 the span is 8..18.
        // Start uses the first occurrence and end the last, so a repeated title makes one span
        // covering both.
        if (!TextUtils.isEmpty(mString)) {
            start1 = mString.indexOf("《点个按摩用户协议》");
            end1 = mString.lastIndexOf("《点个按摩用户协议》")+10;
            start2 = mString.indexOf("《点个按摩隐私政策》");
            end2 = mString.lastIndexOf("《点个按摩隐私政策》")+10;
        }
        // Privacy-policy link; it is set on the start2..end2 range found above.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                context.startActivity(new Intent(context,WebViewTwoActivity.class)
                        .putExtra("xieyi","3")
                        .putExtra("biaoti","隐私协议"));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link colour while keeping the underline, so both links
                // look alike.
                ds.setColor(Color.parseColor("#F7B500"));
                ds.setUnderlineText(true);
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // User-agreement link; it is set on the start1..end1 range.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                context.startActivity(new Intent(context,WebViewTwoActivity.class)
                        .putExtra("xieyi","2")
                        .putExtra("biaoti","用户协议"));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F7B500"));
                ds.setUnderlineText(true);
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the TextView ignores touches on ClickableSpan, and neither
        // link would open.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        content_tv.setText(spanString);
        final MyDialog dialog1 = new MyDialog(context,dialogOne_view, R.style.DialogTheme,Gravity.CENTER);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);

        // Closes the dialog and then finishes the host Activity itself, so this button leaves the
        // screen.
        yes_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.cancel();
                ((Activity) context).finish();
            }
        });
        // The caller's listener handles the other button; the dialog stays open unless that
        // listener closes it through the returned MyDialog.
        cancel_bt.setOnClickListener(listener);
        dialog1.show();
        return dialog1;
    }
    /**
     * Shows a permission prompt with the given message; the no button only closes it, and the
     * other button runs the caller's listener.
     */
    public static MyDialog quanxian(Context context,String message, View.OnClickListener listener){


        View dialogOne_view = View.inflate(context, R.layout.dialog_quanxian, null);
        TextView content_tv = dialogOne_view.findViewById(R.id.content_tv);
        final Button cancel_bt = dialogOne_view.findViewById(R.id.cancel_bt);
        Button no_bt = dialogOne_view.findViewById(R.id.no_bt);
        content_tv.setText(message);
        final MyDialog dialog1 = new MyDialog(context,dialogOne_view, R.style.DialogTheme,Gravity.CENTER);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);
        no_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.cancel();
            }
        });
        cancel_bt.setOnClickListener(listener);
        dialog1.show();
        return dialog1;
    }
    /**
     * Captcha gate in front of an image viewer: the image is shown through iwHelper only after the
     * typed code matches, using the same clicked image, origin images and URIs the caller passed
     * in.
     */
    public static  MyDialog yanzheng(Context mContext, ImageWatcherHelper iwHelper, ImageView clickedImg, SparseArray<ImageView> originImgs, List<Uri> mImageUrls){
        View view_d = View.inflate(mContext, R.layout.dialog_check, null);

        ImageView imageView = view_d.findViewById(R.id.img);

        final EditText editText = view_d.findViewById(R.id.input_et);
        View change_tv = view_d.findViewById(R.id.change_tv);
        View cancel_bt = view_d.findViewById(R.id.cancel_bt);

        // Draws a first captcha image when the dialog opens; change_tv draws a new one on each
        // tap.
        imageView.setImageBitmap(BPUtil.getInstance().createBitmap());

        final MyDialog dialog1 = new MyDialog(mContext, view_d, R.style.DialogTheme,Gravity.CENTER);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);

        //确定按钮
        view_d.findViewById(R.id.confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = editText.getText().toString();

                // The comparison ignores case, so "ab3d" matches "AB3D". A wrong code only shows a
                // toast; the dialog stays open and the image is not redrawn.
                if(!code.equalsIgnoreCase(BPUtil.getInstance().getCode())){
                    ToastUtils.showToast("您输入的验证码不正确");

                }else{
                    dialog1.cancel();
                    // The dialog is cancelled first so the viewer is not covered by it.
                    iwHelper.show(clickedImg,originImgs,mImageUrls);
                }
            }
        });

        //点击控件换装验证码
        change_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setImageBitmap(BPUtil.getInstance().createBitmap());
            }
        });
        // 关闭按钮
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();
            }
        });
        view_d.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();
            }
        });
        dialog1.show();
        return dialog1;
    }
    /**
     * Shows the coupons in bean.data as a vertical list; the detail link opens the coupon activity
     * and closes the dialog.
     */
    public static  MyDialog quan(Activity context, QuanBean bean){
        View view_d = View.inflate(context, R.layout.dialog_quan, null);
        RecyclerView recyclerView = view_d.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));

        YouHuiQuanHomeAdapter adapter = new YouHuiQuanHomeAdapter();
        recyclerView.setAdapter(adapter);
        // setNewData replaces the adapter's list with bean.data, so bean must not be null.
        adapter.setNewData(bean.data);
        final MyDialog dialog1 = new MyDialog(context, view_d, R.style.DialogTheme,Gravity.CENTER);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);

        //查看详情
        view_d.findViewById(R.id.to_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before cancelling, so the dialog closes as the new
                // screen opens.
                context.startActivity(new Intent(context, YouHuiJuanActivity.class));
                dialog1.cancel();
            }
        });

        // 关闭按钮
        view_d.findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();
            }
        });
        dialog1.show();
        return dialog1;
    }
    /**
     * Account-cancellation dialog: yes_bt only closes it, while cancel_bt sends the cancellation
     * request for the given token once the agreement box is checked.
     */
    public static MyDialog zhuxiao(AppCompatActivity context,String token){


        View dialogOne_view = View.inflate(context, R.layout.dialog_zhuxiao, null);
        final TextView xieyi_tv = dialogOne_view.findViewById(R.id.xieyi_tv);
        final CheckBox rb_xieyi = dialogOne_view.findViewById(R.id.rb_xieyi);

        // Opens the cancellation agreement in WebViewTwoActivity with extra "xieyi" set to "8".
        xieyi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,WebViewTwoActivity.class)
                        .putExtra("xieyi","8")
                        .putExtra("biaoti","注销账号协议"));
            }
        });

        final MyDialog dialog1 = new MyDialog(context,dialogOne_view, R.style.DialogTheme,Gravity.CENTER);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);

        //关闭
        dialogOne_view.findViewById(R.id.yes_bt)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();
            }
        });
        //注销
        dialogOne_view.findViewById(R.id.cancel_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the agreement box is checked; unchecked, only a toast
                // appears.
                if (!rb_xieyi.isChecked()){
                    ToastUtils.showToast("请先阅读并勾选《注销账号协议》");
                    return;
                }
                // The token is sent as the only form field; HttpTool is bound to this activity for
                // the request.
                HttpParams params = new HttpParams();
                params.put("token",token);
                HttpTool.getInstance().setActivity(context).post("https://api.example/web/my/cancellation", params, JsonObject.class, true,
                        new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(@NonNull JsonObject result) {
                        // Only code 200 acts. Any other code leaves the dialog open and shows
                        // the server's message.
                        if (result.get("code").getAsInt() == 200) {
                            // On success every stored user field in the "user" preferences is
                            // overwritten with an empty string, and commit writes them
                            // synchronously before the screens change.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor userInfo_shp = sharedPreferences.edit();
                            userInfo_shp.putString("token", "");
                            userInfo_shp.putString("nick_name", "");
                            userInfo_shp.putString("sex", "");
                            userInfo_shp.putString("image", "");
                            userInfo_shp.putString("phone", "");
                            userInfo_shp.putString("vip", "");
                            userInfo_shp.putString("integral", "");
                            userInfo_shp.putString("openid", "");
                            userInfo_shp.commit();
                            Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                            // Opens the login screen, posts MainFinishEvent on the default
                            // EventBus for any subscriber to react to, and finishes this activity;
                            // the dialog is cancelled last.
                            context.startActivity(new Intent(context,LoginActivity.class));
                            EventBus.getDefault().post(new MainFinishEvent());
                            context.finish();
                            dialog1.cancel();
                        } else if (result.has("msg")) {
                            Toast.makeText(context, result.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void requestResultCallBackError(@NonNull String error) {
                        // Request failures only show the error text; the dialog stays open.
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        dialog1.show();
        return dialog1;
    }
    /**
     * Bottom sheet showing a phone number; both of its buttons finish the host activity, while
     * cancelling by back press or an outside touch leaves the activity open.
     */
    public static MyDialog lianxi(AppCompatActivity mContext,String phone){
        View view_d = View.inflate(mContext, R.layout.dialog_tuikuan_phone, null);
        TextView textView = view_d.findViewById(R.id.phone_tv);
        textView.setText(phone);
        final MyDialog dialog1 = new MyDialog(mContext, view_d, R.style.DialogTheme,Gravity.BOTTOM);
        dialog1.setCancelable(true);
        dialog1.setCanceledOnTouchOutside(true);

        //确定按钮
        view_d.findViewById(R.id.chat_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial button opens the system dialer with "tel:" plus the number; ACTION_DIAL
                // only fills in the number and does not place the call.
                mContext.finish();
                /**
                 * 第一步：设置拨号意图跳转
                 */
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                /**
                 * 第二步：开启拨号界面
                 */
                mContext.startActivity(intent);
                mContext.finish();
            }
        });

        // 关闭按钮
        view_d.findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog also finishes the host activity.
                dialog1.cancel();
                mContext.finish();
            }
        });
        dialog1.show();
        return dialog1;
    }

}
