/*
 * Lets the user move an existing order to a new service time. onCreate shows the order's picture,
 * title, booked time and price from the intent extras. It then builds a bottom popup with three
 * day tabs (today, tomorrow, the day after) over a grid of time slots. getDate fetches the slots
 * from the server for whichever day is current. Confirming a free slot stores the full date and
 * time in toTime, and the submit button posts toTime as the order's new time. The shared fields
 * day, dayLabel and toTime carry the choice from the popup to the submit request.
 */
package com.teldevia.User_project.view.activity.OrderActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.YuYueShiJianGridNewAdapter;
import com.teldevia.User_project.entity.XuanZeTimeBean;
import com.teldevia.User_project.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UpdateOrderActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind through the generated binding class, so they
     * cannot be private.
     */
    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_jiage)
    TextView timeJiaGe;
    private ListView transaction_records_list;
    private RelativeLayout transaction_records_button;
    private PopupWindow window;
    private RelativeLayout bank_card;
    private TextView money;
    private TextView submit;
    /**
     * One adapter instance is used by the popup grid and by every getDate response, and the
     * isSelect flags on its beans hold the user's current slot choice.
     */
    private YuYueShiJianGridNewAdapter yuyueGridAdapter = new YuYueShiJianGridNewAdapter();
    /**
     * Read from the "user" preferences in onCreate; it is an empty string when nothing is stored
     * there.
     */
    private String token;
    String id;
    /**
     * Prefix shown before the chosen time in yuyue_time; each tab listener sets it together with
     * day.
     */
    String dayLabel;
    /**
     * Date in yyyy-MM-dd form that is sent to showTime and placed at the front of toTime.
     */
    private String day;
    private EditText complaints_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_order_activity);
        // Binding must run before imgIv, titleTv, timeTv and timeJiaGe are used a few lines below.
        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        token = sp.getString("token", "");
        Intent intent = getIntent();
        yuyue_time = findViewById(R.id.yuyue_time);
        tijiao_xiugai = findViewById(R.id.tijiao_xiugai);
        RelativeLayout xiugai_time = findViewById(R.id.xiugai_time);
        // The artificer_id extra goes to showTime as "id", while orderid goes to both showTime and
        // orderModify.
        id = intent.getStringExtra("artificer_id");
        order_id = intent.getStringExtra("orderid");
        Glide.with(this).load(getIntent().getStringExtra("img")).into(imgIv);
        titleTv.setText(getIntent().getStringExtra("title"));
        timeTv.setText("预定时间：" + getIntent().getStringExtra("time"));
        timeJiaGe.setText("¥" + getIntent().getStringExtra("timeJia"));
        // Shows the currently booked time until a new slot is confirmed in the popup.
        yuyue_time.setText(getIntent().getStringExtra("time"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        day = sdf.format(curDate);
        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // The weekday label found here is compared against 周一 to 周日 in yuYueTimeshowPopWindow; if
        // it matches none of them, the second and third tab labels keep their layout text.
        week = new SimpleDateFormat("E", Locale.CHINA).format(curDate);
        // Must come after day and week are set, because the popup derives its tab dates and labels
        // from them and also makes the first slot request.
        yuYueTimeshowPopWindow();
        xiugai_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the bottom of the eeeii view, and the activity window
                // is dimmed to 0.3 until the dismiss listener restores it.
                window.showAtLocation((View) findViewById(R.id.eeeii), Gravity.BOTTOM, 0, 0);
                //设置透明度
                ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
                setBackgroundAlpha(0.3f);
                window.setBackgroundDrawable(dw);
            }
        });
        tijiao_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever toTime holds at the moment of the click.
                setSubmit();
            }
        });
        LinearLayout returnOne = findViewById(R.id.return_one_layer);
        returnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Posts token, technician id, day and order id to showTime. On code 200 the grid's list is
     * replaced with the returned slots; other codes are ignored, and transport errors are shown as
     * a toast.
     */
    void getDate() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", id);
        params.put("day", day);
        params.put("order_id", order_id);
        HttpTool.getInstance().setActivity(UpdateOrderActivity.this).post("https://api.example/web/Orders/showTime", params, XuanZeTimeBean.class, false, new RequestResultCallBackListener<XuanZeTimeBean>() {
            @Override
            public void requestResultCallBackSuccess(XuanZeTimeBean entity) {
                if (entity.getCode() == 200) {
                    yuyueGridAdapter.setNewData(entity.getData().getText());
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(UpdateOrderActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Set only by the confirm button as day + " " + startTime, so it combines the selected tab's
     * full date with the chosen slot.
     */
    String toTime;
    /**
     * Posts the new time for order_id. Both outcomes show the server's msg, but only code 200
     * closes the screen.
     */
    void setSubmit() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("y_time", toTime);
        params.put("id", order_id);
        HttpTool.getInstance().setActivity(UpdateOrderActivity.this).post("https://api.example/web/Orders/orderModify", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject entity) {
                if (200 == entity.get("code").getAsInt()) {
                    Toast.makeText(UpdateOrderActivity.this, entity.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(UpdateOrderActivity.this, entity.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(UpdateOrderActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private TextView yuyue_time;

    private TextView tijiao_xiugai;
    String week;
    private String year;
    String order_id;
    private String yuyeshijian;
    /**
     * Builds the popup once and wires its tab, slot and confirm handlers to the shared fields. It
     * ends by loading today's slots.
     */
    private void yuYueTimeshowPopWindow() {
        // Starts on "today" so that the label matches the first tab, which is the one whose date
        // day already holds.
        dayLabel = "今天";
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.shijian_pop_window_layout, null);
        // 预定服务时间选择
        View one_view = view.findViewById(R.id.one_view);
        View two_view = view.findViewById(R.id.two_view);
        View three_view = view.findViewById(R.id.three_view);
        // Spans the full width and takes only the height of its content.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow弹出窗体可点击
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // 设置popWindow的弹出动画
        window.setAnimationStyle(R.style.myPopWindow_anim_style);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        TextView week_one = view.findViewById(R.id.week_one);
        week_one.setText(week);
        TextView week_two = view.findViewById(R.id.week_two);
        TextView week_three = view.findViewById(R.id.week_three);
        // Parses day back into a Calendar and adds one day per step, so month and year boundaries
        // roll over correctly. For example, the last day of a month moves the second tab to day 01
        // of the next month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = day;
        Date date;
        try {
            // 把字符串转换为日期类型
            date = sdf.parse(dateString);
            // 设置时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Splitting on "-" gives year, month and day, and each ...time string keeps only
            // month-day.
            String[] split = dateString.split("-");
            String onetime = split[1] + "-" + split[2];
            // 给calendar对象增加一天
            calendar.add(Calendar.DATE, 1);
            String format = sdf.format(calendar.getTime());
            String[] split1 = format.split("-");
            String twotime = split1[1] + "-" + split1[2];
            // 给calendar对象增加一天
            calendar.add(Calendar.DATE, 1);
            String format2 = sdf.format(calendar.getTime());
            String[] split2 = format2.split("-");
            String threetime = split2[1] + "-" + split2[2];
            // 给calendar对象增加一天
            calendar.add(Calendar.DATE, 1);
            String format3 = sdf.format(calendar.getTime());
            String[] split3 = format3.split("-");
            String fourtime = split3[1] + "-" + split3[2];
            // 给calendar对象增加一天
            calendar.add(Calendar.DATE, 1);
            String format4 = sdf.format(calendar.getTime());
            String[] split4 = format4.split("-");
            String fivetime = split4[1] + "-" + split4[2];

            // 给calendar对象增加一天
            calendar.add(Calendar.DATE, 1);
            String format5 = sdf.format(calendar.getTime());
            String[] split5 = format5.split("-");
            String sixthtime = split5[1] + "-" + split5[2];
            // Only the first three dates are kept, whole, so a tab past New Year gets the next year.
            oneStr = dateString;
            twoStr = format;
            threeStr = format2;
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Maps today's label to the next two weekdays, wrapping from 周日 back to 周一.
        if (week.equals("周一")) {
            week_one.setText(week);
            week_two.setText("周二");
            week_three.setText("周三");
        } else if (week.equals("周二")) {
            week_one.setText(week);
            week_two.setText("周三");
            week_three.setText("周四");
        } else if (week.equals("周三")) {
            week_one.setText(week);
            week_two.setText("周四");
            week_three.setText("周五");
        } else if (week.equals("周四")) {
            week_one.setText(week);
            week_two.setText("周五");
            week_three.setText("周六");
        } else if (week.equals("周五")) {
            week_one.setText(week);
            week_two.setText("周六");
            week_three.setText("周日");
        } else if (week.equals("周六")) {
            week_one.setText(week);
            week_two.setText("周日");
            week_three.setText("周一");
        } else if (week.equals("周日")) {
            week_one.setText(week);
            week_two.setText("周一");
            week_three.setText("周二");
        }
        // Each tab sets day and dayLabel, shows only its own indicator view, and refetches the
        // slots for that date.
        view.findViewById(R.id.one_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day = oneStr;
                dayLabel = "今天";
                one_view.setVisibility(View.VISIBLE);
                two_view.setVisibility(View.GONE);
                three_view.setVisibility(View.GONE);
                getDate();
            }
        });
        view.findViewById(R.id.two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day = twoStr;
                dayLabel = "明天";
                one_view.setVisibility(View.GONE);
                two_view.setVisibility(View.VISIBLE);
                three_view.setVisibility(View.GONE);
                getDate();
            }
        });
        view.findViewById(R.id.three_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day = threeStr;
                dayLabel = "后天";
                one_view.setVisibility(View.GONE);
                two_view.setVisibility(View.GONE);
                three_view.setVisibility(View.VISIBLE);
                getDate();
            }
        });
        TextView queren_xz = view.findViewById(R.id.queren_xz);
        queren_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If several beans were flagged, the last one wins; the item click handler
                // normally leaves at most one flagged.
                List<XuanZeTimeBean.DataBean.TextBean> data = yuyueGridAdapter.getData();
                String selectTime = "";
                for (XuanZeTimeBean.DataBean.TextBean textBean : data) {
                    if (textBean.isSelect) {
                        selectTime = textBean.getStartTime();
                    }
                }
                // With no slot chosen the popup stays open and nothing is stored.
                if (TextUtils.isEmpty(selectTime)) {
                    ToastUtils.showToast("请选择服务时间");
                    return;
                }
                // The display pairs the relative label with the slot, e.g. "明天" followed by the
                // start time, while toTime keeps the absolute date.
                yuyue_time.setText(dayLabel + selectTime);
                toTime=day+" "+selectTime;
                window.dismiss();
            }
        });
        RecyclerView shijian_recyclerview = view.findViewById(R.id.shijian_recyclerview);
        // Slots are laid out four per row.
        shijian_recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        yuyueGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only slots with status "0" can be chosen. Tapping any other slot leaves the
                // current choice as it is, but the grid still redraws.
                if (yuyueGridAdapter.getData().get(position).getStatus().equals("0")) {
                    List<XuanZeTimeBean.DataBean.TextBean> data = yuyueGridAdapter.getData();
                    for (XuanZeTimeBean.DataBean.TextBean textBean : data) {
                        textBean.isSelect = false;
                    }
                    yuyueGridAdapter.getData().get(position).isSelect = true;

                }
                yuyueGridAdapter.notifyDataSetChanged();
            }
        });
        shijian_recyclerview.setAdapter(yuyueGridAdapter);
        // Initial load for today, which matches the first tab's date.
        getDate();
    }
    /**
     * Full yyyy-MM-dd dates of the three tabs, copied into day when a tab is tapped; each stays ""
     * until the popup setup parses day.
     */
    String oneStr = "";
    String twoStr = "";
    String threeStr = "";
    /**
     * Changes the whole activity window's alpha: 0.3 dims it while the popup is open, and 1
     * restores it on dismiss.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

}
