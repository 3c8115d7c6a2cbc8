/*
 * Shows a filterable, sortable list of JiShiBean entries fetched from the artificerList endpoint.
 * Filter state lives in four string fields (juli, twoStr, artificer_status, sex). Two popups and a
 * ScreenPopWindow set these fields and then call setData. setData posts them, together with the
 * saved token and the MyApplication location, and replaces the adapter's data on a 200 reply.
 * Reloads come from pull-to-refresh, onResume and the EventBus events OnResumeEvent and
 * LocationEvent. Registration happens in onCreateView and is undone in onDestroyView. Tapping a
 * row opens JiShiDetilsActivity with that row's id.
 */
package com.teldevia.User_project.frament;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.popupwindowlibrary.bean.FiltrateBean;
import com.example.popupwindowlibrary.view.ScreenPopWindow;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.SystemParams;
import com.teldevia.User_project.adaptor.JiShiShaiXuanNewAdapter;
import com.teldevia.User_project.entity.JiShiBean;
import com.teldevia.User_project.event.LocationEvent;
import com.teldevia.User_project.event.OnResumeEvent;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.SerchJlActivity;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApprovalFragment extends Fragment
{
    private View             view;
    /**
     * Filter groups handed to screenPopWindow2 as this same list instance, so initParam must fill
     * it before initViews builds the popup.
     */
    private List<FiltrateBean> dictList2        = new ArrayList<>();
    private String         token;
    private ScreenPopWindow screenPopWindow2;
    private RecyclerView   jishi_sx_list;
    /**
     * Created with the fragment rather than the view, so it outlives view recreation; setData
     * replaces its whole data set on success.
     */
    private JiShiShaiXuanNewAdapter newAdapter=new JiShiShaiXuanNewAdapter();
    /**
     * Distance filter sent as "juli". Empty means the whole city, the 全城 choice. Otherwise it
     * holds "1", "3", "5" or "10" from showPopWindow.
     */
    private String juli="";
    private TextView twoTv;
    /**
     * Sort order sent as "order". showPopWindow2 sets it to "1" through "6"; the default "1"
     * matches its 距离优先 option.
     */
    private String twoStr="1";
    /**
     * Status filter sent as-is: "" for none, "0" or "1", all set by simpleCheck.
     */
    private String artificer_status="";
    /**
     * Gender filter sent as-is: "" for none, "1" for 男技师, "0" for 女技师, set by simpleCheck.
     */
    private String sex="";
    private TextView quanchengTv;
    private TextView weizhi_infor;
    private SwipeRefreshLayout swipeRefreshLayout;



    private String content;

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * fragment; content then stays null.
     */
    public ApprovalFragment()
    {
    }

    public ApprovalFragment(String s)
    {
        content = s;
    }
    //刷新界面广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeEvent(OnResumeEvent event) {
        // Events that arrive before the view exists, or before a latitude is set, are ignored, so
        // no request goes out without coordinates.
        if(weizhi_infor!=null&&MyApplication.lat!=null){
            weizhi_infor.setText(MyApplication.location);
            setData();
        }

    }
    //刷新界面广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // Unlike onResumeEvent, this checks only the view. It takes the label text from
        // SystemParams "location" instead of MyApplication.location.
        if(weizhi_infor!=null) {
            weizhi_infor.setText(SystemParams.getInstance().getString("location"));
            setData();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.approval_fm, container, false);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroyView unregisters to pair with it.
        if(!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }
        jishi_sx_list = (RecyclerView) view.findViewById(R.id.jishi_sx_list);
        twoTv = (TextView)view.findViewById(R.id.juli);
        jishi_sx_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        jishi_sx_list.setAdapter(newAdapter);
        weizhi_infor = (TextView)view.findViewById(R.id.weizhi_infor);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setData();
            }
        });
        // The spinner is switched on at once but no request starts here. onResume or an event must
        // call setData, and only its error callback or a 200 reply turns the spinner off.
        swipeRefreshLayout.measure(0,0);
        swipeRefreshLayout.setRefreshing(true);
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in2 = new Intent();
                // The id is sent as a String extra, taken from the adapter's current data at the
                // tapped position.
                in2.putExtra("id",""+newAdapter.getData().get(position).getId());
                in2.setClass(getActivity(),JiShiDetilsActivity.class);
                startActivity(in2);
            }
        });
        // Order matters: initViews constructs screenPopWindow2 from dictList2, which initParam
        // fills first.
        initParam();
        initViews();
        // Shows cached location text if present; otherwise the location events fill the label
        // later.
        if(MyApplication.location!=null){
            weizhi_infor.setText(MyApplication.location);
        }

        return view;
    }
    void setData(){
        // Read fresh on every call from the "user" preferences; it defaults to "" when absent, and
        // the server's login-required reply then routes to LoginActivity.
        token = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        //添加参数

        HttpParams params = new HttpParams();
        params.put("token", token);
        // Page 1 with limit 1000 asks for the whole list in one request; there is no paging here.
        params.put("page", "1");
        params.put("limit", "1000");
        // Coordinates are sent as String.valueOf of the MyApplication fields, so whatever they
        // hold is stringified as-is.
        params.put("lat", String.valueOf(MyApplication.lat));
        params.put("lng", String.valueOf(MyApplication.lon));
        params.put("city", MyApplication.city);
        // The name filter is always empty from this screen.
        params.put("name","");
        params.put("juli",juli);
        params.put("order",twoStr);
        params.put("artificer_status",artificer_status);
        params.put("sex",sex);
        HttpTool.getInstance().setActivity(getActivity()).post("https://api.example/web/Artificer/artificerList", params, JiShiBean.class,false, new RequestResultCallBackListener<JiShiBean>() {
            @Override
            public void requestResultCallBackSuccess(JiShiBean jiShiBean) {
                // Only code 200 stops the spinner and replaces the list; any other code leaves
                // both the spinner and the rows unchanged.
                if (jiShiBean.getCode() == 200) {
                    swipeRefreshLayout.setRefreshing(false);//关闭下拉菊花
                    newAdapter.setNewData(jiShiBean.getData().getData());
                }
            }
            @Override
            public void requestResultCallBackError(String resultMsg) {
                // The callback can arrive after the fragment has detached, when getContext is
                // null; returning here avoids touching views or showing toasts then.
                if (getContext() == null) return;
                swipeRefreshLayout.setRefreshing(false);
                // An exact match on the server's login-required message opens LoginActivity; every
                // other error message is shown as a toast.
                if(resultMsg.equals("请登录")){
                    Intent intent = new Intent();
                    intent.setClass(getContext(),LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(),"登录过期重新登陆",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getContext(),resultMsg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void initViews()
    {
        LinearLayout sousuo = view.findViewById(R.id.sousuo);
        quanchengTv = (TextView)view.findViewById(R.id.qunchneg);
        sousuo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent();
                intent.setClass(getContext(), SerchJlActivity.class);
                startActivity(intent);
            }
        });

        // Built once per view from dictList2. setSingle(true) is chained before build so the popup
        // is configured in single-select mode.
        screenPopWindow2 = new ScreenPopWindow(getActivity(), dictList2);
        screenPopWindow2.setSingle(true).build();

        RelativeLayout quan_cheng_sx = (RelativeLayout)view.findViewById(R.id.quan_cheng_sx);
        quan_cheng_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        RelativeLayout ju_li_sx = (RelativeLayout)view.findViewById(R.id.ju_li_sx);
        ju_li_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow2();
            }
        });
        final RelativeLayout taiojian_sx = (RelativeLayout)view.findViewById(R.id.taiojian_sx);
        taiojian_sx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                screenPopWindow2.showAsDropDown(taiojian_sx);
                // The confirm listener is set again on each open, replacing the previous one.
                // Confirming maps the selections through simpleCheck and then reloads.
                screenPopWindow2.setOnConfirmClickListener(new ScreenPopWindow.OnConfirmClickListener()
                {
                    @Override
                    public void onConfirmClick(List<String> selList)
                    {
                        simpleCheck(selList);
                        setData();
                    }
                });
            }
        });
    }


    private void initParam()
    {
        // onCreateView can run again on the same instance: the groups are built afresh, not appended again.
        dictList2.clear();
        // These values must match the substrings simpleCheck searches for, or a selection would
        // map to no filter.
        String[] tfbs = new String[]{"可服务", "不可服务"};
        String[] tfbs2 = new String[]{"男技师", "女技师"};
        FiltrateBean checkRequirementInputBean = new FiltrateBean();
        checkRequirementInputBean.setTypeName("服务状态排序");
        List<FiltrateBean.Children> checkRequirementInputBeanChildren = new ArrayList<>();
        for (String tfb : tfbs)
        {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(tfb);
            checkRequirementInputBeanChildren.add(children);
        }
        checkRequirementInputBean.setChildren(checkRequirementInputBeanChildren);
        FiltrateBean checkRequirementButton = new FiltrateBean();
        checkRequirementButton.setTypeName("性别排序");
        List<FiltrateBean.Children> checkRequirementButtonChildren = new ArrayList<>();
        for (String tfb1 : tfbs2)
        {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(tfb1);
            checkRequirementButtonChildren.add(children);
        }
        checkRequirementButton.setChildren(checkRequirementButtonChildren);
        // Group order is fixed: service status first, gender second.
        dictList2.add(checkRequirementInputBean);
        dictList2.add(checkRequirementButton);
    }

    // 根据筛选结果设置性别和服务状态参数
    private void simpleCheck(List<String> selList)
    {
        // Joins the selected values, each followed by a space, into one string and tests it by
        // substring. For an empty selection s is "", so both sex and artificer_status become "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selList.size(); i++)
        {
            stringBuilder.append(selList.get(i)).append(" ");
        }
        String s = stringBuilder.toString();
        if(s.indexOf("男技师")!=-1){
            sex="1";
        }
        if(s.indexOf("女技师")!=-1){
            sex="0";
        }
        if(s.indexOf("男技师")==-1&&s.indexOf("女技师")==-1){
            sex="";
        }
        // "不可服务" contains "可服务", so this also fires for 不可服务. For example, selecting
        // ["不可服务","男技师"] gives s = "不可服务 男技师 ", so sex becomes "1" and artificer_status goes first
        // to "0" and then to "1" below. The later check must stay after this one.
        if(s.indexOf("可服务")!=-1){
            artificer_status="0";
        }
        // Both "服务中" and "不可服务" map to "1".
        if(s.indexOf("服务中")!=-1||s.indexOf("不可服务")!=-1){
            artificer_status="1";
        }
        if(s.indexOf("服务中")==-1&&s.indexOf("不可服务")==-1&&s.indexOf("可服务")==-1){
            artificer_status="";
        }
    }

    /**
     * Distance popup. Each of its rows sets juli, writes the label into quanchengTv, reloads and
     * dismisses.
     */
    private void showPopWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local view shadows the fragment's view field, so the findViewById calls below
        // search the popup's layout.
        View view = inflater.inflate(R.layout.shaixuan_pop_window_layout, null);

        // Full width, height wrapped to the content.
        final PopupWindow window = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // 设置popWindow弹出窗体可点击
        window.setFocusable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        // Every call in this class passes 1, so the host window is never dimmed, either on show or
        // on dismiss.
        setBackgroundAlpha(1f);
        // A background drawable is set so that, together with setOutsideTouchable, taps outside
        // the popup dismiss it.
        window.setBackgroundDrawable(dw);

        // 设置popWindow的显示和消失动画
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.myPopWindow_anim_style1);

        // Anchored below the tanxhu view looked up in the activity's layout, not in the fragment's
        // view.
        window.showAsDropDown(getActivity().findViewById(R.id.tanxhu), 0, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popWindow消失监听方法
                setBackgroundAlpha(1.0f);
            }
        });


        RelativeLayout quancheng = (RelativeLayout) view.findViewById(R.id.quancheng);
        quancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty juli means no distance limit, and the label returns to 全城.
                juli="";
                quanchengTv.setText("全城");
                setData();
                window.dismiss();
            }
        });
        RelativeLayout one_km = (RelativeLayout) view.findViewById(R.id.one_km);
        one_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                juli="1";

                quanchengTv.setText("1Km");
                setData();
                window.dismiss();
            }
        });
        RelativeLayout three_km = (RelativeLayout) view.findViewById(R.id.three_km);
        three_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                juli="3";

                quanchengTv.setText("3Km");
                setData();
                window.dismiss();
            }
        });
        RelativeLayout five_km = (RelativeLayout) view.findViewById(R.id.five_km);
        five_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                juli="5";

                quanchengTv.setText("5Km");
                setData();
                window.dismiss();
            }
        });
        RelativeLayout ten_km = (RelativeLayout) view.findViewById(R.id.ten_km);
        ten_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                juli="10";

                quanchengTv.setText("10Km");
                setData();
                window.dismiss();
            }
        });

        // A child row that handles a touch keeps it, so this fires only for touches on the popup's
        // bare root. Returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (window != null && window.isShowing()) {
                    window.dismiss();
                    setBackgroundAlpha(1.0f);
                }
                return false;
            }
        });

    }
    /**
     * Sort popup, set up like showPopWindow. Each row sets twoStr to "1".."6", writes its label
     * into twoTv (the R.id.juli view), reloads and dismisses. For example, the pjzg row sends
     * order "2".
     */
    private void showPopWindow2() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The local view again shadows the field, so the lookups below search the second popup
        // layout.
        View view = inflater.inflate(R.layout.shaixuan_pop_window_layout2, null);

        final PopupWindow window = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // 设置popWindow弹出窗体可点击
        window.setFocusable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundAlpha(1f);
        window.setBackgroundDrawable(dw);

        // 设置popWindow的显示和消失动画
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.myPopWindow_anim_style1);

        // Anchored to the same activity view as the distance popup, so both open in the same
        // place.
        window.showAsDropDown(getActivity().findViewById(R.id.tanxhu), 0, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popWindow消失监听方法
                setBackgroundAlpha(1.0f);
            }
        });


        RelativeLayout juli_youxian = (RelativeLayout) view.findViewById(R.id.juli_youxian);
        juli_youxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoStr="1";
                twoTv.setText("距离优先");
                setData();
                window.dismiss();
            }
        });
        RelativeLayout pjzg = (RelativeLayout) view.findViewById(R.id.pjzg);
        pjzg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoStr="2";
                twoTv.setText("评价最高");
                setData();
                window.dismiss();
            }
        });
        RelativeLayout jiedan_liang = (RelativeLayout) view.findViewById(R.id.jiedan_liang);
        jiedan_liang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoStr="3";
                twoTv.setText("接单量优先");
                setData();
                window.dismiss();
            }
        });
        RelativeLayout dianza_renqi = (RelativeLayout) view.findViewById(R.id.dianza_renqi);
        dianza_renqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoStr="4";
                twoTv.setText("点赞(人气)最高");

                setData();
                window.dismiss();
            }
        });
        RelativeLayout xinren_tuijian = (RelativeLayout) view.findViewById(R.id.xinren_tuijian);
        xinren_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoStr="5";
                twoTv.setText("新人推荐");
                setData();
                window.dismiss();
            }
        });

        RelativeLayout zuopin = (RelativeLayout) view.findViewById(R.id.zuopin);
        zuopin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoStr="6";
                twoTv.setText("作品优先");
                setData();
                window.dismiss();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                    setBackgroundAlpha(1.0f);
                }
                return false;
            }
        });

    }

    /**
     * Changes the alpha of the host activity's window attributes. It requires getActivity to be
     * non-null, so it can only run while attached.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }

    @Override
    public void onResume() {
        super.onResume();
        if(MyApplication.lat!=null) {
            setData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onCreateView, so events stop reaching this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
