/*
 * Handles a withdrawal request. On creation it loads the balance and the daily withdrawal count
 * from withdrawalShow. The user picks a method from a two-entry picker, which sets the type code,
 * and enters an amount. Submitting checks that both are filled and posts token, type and amount to
 * the withdrawal endpoint. On success it calls withdrawalShow again so the balance and count match
 * the server.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.TiXianBean;
import com.teldevia.User_project.utils.EditInputFilterTwo;
import com.google.gson.JsonObject;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;

public class TiXianActivity extends BaseActivity {
    private RelativeLayout bank_card,transaction_records_button;
    private ListView  transaction_records_list;
    private TextView money,submit;
    private String token;

    private TextView yixuan_xishu;
    private TextView tixian_zs_money;
    private EditText complaints_content;
    private TextView tx_fx_content;
    private EditText zhagnhao_content,name_xm;
    private EditText tx_jin_e;
    private RelativeLayout select_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_activity);
        SharedPreferences sharedPreferences = getSharedPreferences("user",Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token","");
        tixian_zs_money=(TextView)findViewById(R.id.tixian_zs_money);
        yixuan_xishu=(TextView)findViewById(R.id.yixuan_xishu);
        select_rl = (RelativeLayout) findViewById(R.id.select_rl);
        // pvOptionsType is built by setTypeData a few lines below; a click can only arrive after
        // onCreate finishes, so it is set by then.
        select_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptionsType.show();

            }
        });
        // Fills listType and builds the picker; calling it again would add both entries a second
        // time.
        setTypeData();//数据
        tx_fx_content = (TextView) findViewById(R.id.tx_fx_content);
        zhagnhao_content = (EditText) findViewById(R.id.zhagnhao_content);
        name_xm = (EditText) findViewById(R.id.name_xm);
        tx_jin_e = (EditText)findViewById(R.id.tx_jin_e);
        InputFilter[] filters = {new EditInputFilterTwo()};
        // setFilters replaces any filters the layout declared, leaving EditInputFilterTwo as the
        // only one on the amount field.
        tx_jin_e.setFilters(filters);

        HttpParams params = new HttpParams();
        params.put("token",token);
        HttpTool.getInstance().setActivity(TiXianActivity.this).post("https://api.service.example/web/my/withdrawalShow", params, TiXianBean.class, false, new RequestResultCallBackListener<TiXianBean>() {
            @Override
            public void requestResultCallBackSuccess(TiXianBean info) {
                if(info.getCode()==200){
                         tixian_zs_money.setText(info.getData().getMoney());
                         // The count comes from the server as is; this screen does not check it
                         // before submitting.
                         yixuan_xishu.setText("*每天只能提"+info.getData().getWithdrawal()+"次");
                }
            }
            @Override
            public void requestResultCallBackError(String msg) {
                Toast.makeText(TiXianActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
        TextView tixian_button = (TextView)findViewById(R.id.tixian_button);
        tixian_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is checked instead of type; the picker's listener sets both together,
                // so a non-empty label means type is "1" or "2".
                if(tx_fx_content.getText().toString().isEmpty()){
                    Toast.makeText(TiXianActivity.this,"请输入提现方式",Toast.LENGTH_SHORT).show();
                }else if(tx_jin_e.getText().toString().isEmpty()){
                    Toast.makeText(TiXianActivity.this,"请输入提现金额",Toast.LENGTH_SHORT).show();
                }else{
                    HttpParams params = new HttpParams();
                    params.put("token",token);
                    params.put("type",type);
                    // The amount goes out as the raw field text; no numeric or range check happens
                    // here.
                    params.put("money",tx_jin_e.getText().toString());
                    HttpTool.getInstance().setActivity(TiXianActivity.this).post("https://api.service.example/web/my/withdrawal", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                        @Override
                        public void requestResultCallBackSuccess(JsonObject info) {
                            if(info.get("code").getAsInt() == 200){
                                Toast.makeText(TiXianActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                HttpParams params = new HttpParams();
                                params.put("token",token);
                                // Repeats the withdrawalShow request from onCreate to refresh
                                // balance and count; these params shadow the outer ones.
                                HttpTool.getInstance().setActivity(TiXianActivity.this).post("https://api.service.example/web/my/withdrawalShow", params, TiXianBean.class, false, new RequestResultCallBackListener<TiXianBean>() {
                                    @Override
                                    public void requestResultCallBackSuccess(TiXianBean info) {
                                        if(info.getCode()==200){
                                            tixian_zs_money.setText(info.getData().getMoney());
                                            yixuan_xishu.setText("*每天只能提"+info.getData().getWithdrawal()+"次");
                                        }
                                    }
                                    @Override
                                    public void requestResultCallBackError(String msg) {
                                        Toast.makeText(TiXianActivity.this,msg,Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else{
                                // For a non-200 code the server's msg text is shown as is.
                                Toast.makeText(TiXianActivity.this,info.get("msg").getAsString(),Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void requestResultCallBackError(String msg) {
                            Toast.makeText(TiXianActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        LinearLayout return_one_layer = (LinearLayout)findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void setTypeData() {
                //直接写得死数据

                listType.add("支付宝");
                listType.add("微信");
                //初始化选择器
                initType();
    }
    /**
     * Field initializers run before onCreate, so the list exists when setTypeData adds to it.
     */
    ArrayList<String> listType = new ArrayList<>();
    OptionsPickerView pvOptionsType;
    /**
     * Method code sent to the server: empty until the user confirms a choice, then "1" for the
     * first entry and "2" for anything else.
     */
    String type="";
    void initType(){
        //条件选择器初始化
        pvOptionsType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String str = "";
                // With an empty list str stays empty, fails the equality test and type becomes
                // "2". Picking index 0 sets "1"; picking index 1, the second entry, sets "2".
                if(listType.size()>0){
                    str = listType.get(options1);
                }
                if(str.equals("支付宝")){
                    type="1";
                }else{
                    type="2";
                }
                tx_fx_content.setText(str);

            }
        }).setTitleText("提现方式")
                .setCancelText("取消").setSubCalSize(15)
                .setCancelColor(Color.parseColor("#1677FF"))
                .setSubmitText("确定").setSubCalSize(15)
                .setTitleSize(15)
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setSubmitColor(Color.parseColor("#1677FF"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(20)
                .build();
        // Single-level picker: the listener reads only options1 and ignores the other two indices.
        pvOptionsType.setPicker(listType);

    }
}
