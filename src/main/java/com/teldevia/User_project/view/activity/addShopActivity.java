/*
 * Collects a shop-settlement application and posts it to the server. onCreate reads the saved
 * token, binds the form views and wires the listeners. The region button parses province.json into
 * three parallel lists, which showPickerView hands to a three-level picker; the picker writes the
 * chosen city name into address_conter. The two radio listeners and the submit handler all write
 * into the same httpParams. The radio listeners also record the chosen labels in massageFlag and
 * moneyFlag, so the submit handler can tell which flags still need their defaults before it checks
 * the required fields and posts.
 */
package com.teldevia.User_project.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.teldevia.User_project.entity.ShengBean;
import com.teldevia.User_project.utils.GetJsonDataUtil;
import com.teldevia.User_project.utils.OnClickUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class addShopActivity extends BaseActivity {

    private RelativeLayout add_car_button;
    private ListView dai_jie_dan_list;
    private RelativeLayout btnDiqu;
    private TextView address_conter;
    /**
     * The three option lists stay indexed in step: options1Items[i] is a province,
     * options2Items[i] holds its city names, and options3Items[i][j] holds the area names of city
     * j in that province.
     */
    private List<ShengBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String> > options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String> > > options3Items = new ArrayList<>();


    private RadioGroup radioGroup1;
    private RadioGroup radioGroup2;
    private RadioButton radio0, radio1, radio3,radio4,radio5;
    private TextView shop_tijiao_button;
    private EditText beizhu;

    private EditText name,phone_number,weixin_hao,emale;
    /**
     * Holds the label text of the last checked radio in each group; null means the group was never
     * touched, which the submit handler checks before applying defaults.
     */
    private String massageFlag;
    private String moneyFlag;
    /**
     * One instance lives for the whole activity, so values put by the radio listeners before
     * submit are still present when the request is built.
     */
    private HttpParams httpParams;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_shop_activity);

        //用户token
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // An empty string is used when no token has been saved, and it is sent unchanged as the
        // token parameter.
        token = sharedPreferences.getString("token", "");
        address_conter = findViewById(R.id.address_conter);



        httpParams = new HttpParams();
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        radio0 =(RadioButton) findViewById(R.id.radio0);
        radio1 =(RadioButton) findViewById(R.id.radio1);


        radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);
        radio3 =(RadioButton) findViewById(R.id.radio3);
        radio4 =(RadioButton) findViewById(R.id.radio4);
        radio5 =(RadioButton) findViewById(R.id.radio5);

        name = findViewById(R.id.name);
        phone_number = findViewById(R.id.phone_number);
        weixin_hao = findViewById(R.id.weixin_hao);
        emale = findViewById(R.id.emale);
        beizhu = findViewById(R.id.beizhu);

        shop_tijiao_button = findViewById(R.id.shop_tijiao_button);


        radioGroup1.setOnCheckedChangeListener(new MyRadioButtonListener());
        radioGroup2.setOnCheckedChangeListener(new MyRadioButtonListenerOne());
        //城市级选择
        btnDiqu = findViewById(R.id.btnDiqu);
        // The JSON is parsed again on every click before the picker opens, so the lists are filled
        // just before setPicker reads them.
        btnDiqu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //解析数据
                parseData();
                //弹出选择器
                showPickerView();
            }
        });

        shop_tijiao_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing below runs unless OnClickUtils.isFastClick() returns true.
                if (OnClickUtils.isFastClick()) {
                    // The checks run in order, and only the first missing field gets a toast; the
                    // request is built only when all four pass.
                    if (name.getText().toString().isEmpty()){
                        Toast.makeText(addShopActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    }else if (address_conter.getText().toString().equals("选择城市")){
                        Toast.makeText(addShopActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                    }else if (phone_number.getText().toString().isEmpty()){
                        Toast.makeText(addShopActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                    }else if (emale.getText().toString().isEmpty()){
                        Toast.makeText(addShopActivity.this, "请填写邮箱", Toast.LENGTH_SHORT).show();
                    }else{
                        // WeChat id and notes are optional and are sent even when they are empty
                        // strings.
                        httpParams.put("token", token);
                        httpParams.put("name", name.getText().toString());
                        httpParams.put("phone", phone_number.getText().toString());
                        httpParams.put("city", address_conter.getText().toString());
                        httpParams.put("weixin_hao", weixin_hao.getText().toString());
                        httpParams.put("mail", emale.getText().toString());
                        httpParams.put("notes",beizhu.getText().toString());

                        // massageFlag and moneyFlag are set only by the radio listeners. With no choice
                        // made, is_massage and is_money default to "1". Once a choice is made, the
                        // default is skipped and the value comes from the listener.
                        if (TextUtils.isEmpty(massageFlag)){
                            httpParams.put("is_massage", "1");
                        }
                        if (TextUtils.isEmpty(moneyFlag)){
                            httpParams.put("is_money", "1");
                        }

                        //申请提交
                        HttpTool.getInstance().setActivity(addShopActivity.this).post("https://api.example/web/index/shopSettled", httpParams, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                            @Override
                            public void requestResultCallBackSuccess(JsonObject jsonObject) {
                                // Only a "200" code gives feedback. Any other code in a successful
                                // response shows nothing, and the form stays as it is.
                                if (jsonObject.get("code").getAsString().equals("200")) {
                                    Toast.makeText(addShopActivity.this, "申请提交成功", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String msg) {
                                // The message produced by HttpTool for a failed request is shown
                                // to the user unchanged.
                                Toast.makeText(addShopActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
        //返回
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShopActivity.this.finish();
            }
        });
    }

    /**
     * Parses the bundled province.json and turns it into the string lists that the picker's second
     * and third columns need, one city list and one list of area lists per province.
     */
    private void parseData() {
        //获取json数据
        String s =new GetJsonDataUtil().getJson(this,"province.json");

//解析json到实体类
        Gson gson=new Gson();
        // A TypeToken is needed because Gson cannot recover the element type of a generic List on
        // its own.
        List<ShengBean> provinceList=gson.fromJson(s, new TypeToken<List<ShengBean>>() {}.getType());
        options1Items = provinceList;

//将城市拿出来

        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> cityList =  new ArrayList<>();//城市列表
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//城市的三级联动列表
            for (int j = 0; j < provinceList.get(i).city.size(); j++) {
                String cityName = provinceList.get(i).city.get(j).name;
                cityList.add(cityName);
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (provinceList.get(i).city.get(j).area == null ||
                        provinceList.get(i).city.get(j).area.size()==0) {
                    // A city with no areas gets a single empty entry, so options3Items[i][j]
                    // always exists for every city index j. For example, a city whose area is null
                    // yields [""] rather than an empty list.
                    cityAreaList.add("");
                }else {
                    cityAreaList.addAll(provinceList.get(i).city.get(j).area);
                }
                provinceAreaList.add(cityAreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
    }

    /**
     * 显示地址弹窗
     */
    private void showPickerView() {// 弹出选择器
        // Only the province and city indexes are used; the area index options3 is ignored. For
        // example, options1 = 0 and options2 = 2 put the third city of the first province into
        // address_conter.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String city = options2Items.get(options1).get(options2);
                address_conter.setText(city);

            }
        })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//设置字体大小
                .build();

        // The three lists must line up index by index, which parseData ensures when it runs just
        // before this call.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    class MyRadioButtonListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

            // The id of the newly checked button picks the case. Any other id, such as the -1
            // reported when a group is cleared, falls through without changing anything.
            switch(i){
                case R.id.radio0:
                    Log.i("sex", "当前用户选择" + radio0.getText().toString());
                    // massageFlag is set from whatever the label is, but the parameter is written only
                    // on an exact label match. A different label therefore leaves is_massage unset
                    // and also disables the submit-time default.
                    massageFlag = radio0.getText().toString();

                    if (radio0.getText().toString().equals("是")){
                        httpParams.put("is_massage", "1");

                    }
                    break;
                case R.id.radio1:
                    Log.i("sex", "当前用户选择" + radio1.getText().toString());
                    massageFlag = radio1.getText().toString();

                    // Only the exact label "否" writes "0". Together with the "是" case, this maps
                    // yes and no onto "1" and "0".
                    if (radio1.getText().toString().equals("否")){
                        httpParams.put("is_massage", "0");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the second group's label to is_money: "1000" gives "1", "2000" gives "2" and "3000"
     * gives "3". As with massageFlag, moneyFlag is set even when the label does not match and nothing is
     * written.
     */
    class MyRadioButtonListenerOne implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

            // Each case records the label in moneyFlag first and writes is_money only when the
            // label matches the expected amount.
            switch(i){
                case R.id.radio3:
                    Log.i("sex", "当前用户选择" + radio3.getText().toString());
                    moneyFlag = radio3.getText().toString();
                    if (radio3.getText().toString().equals("1000")){
                        httpParams.put("is_money", "1");

                    }
                    break;
                case R.id.radio4:
                    Log.i("sex", "当前用户选择" + radio4.getText().toString());
                    moneyFlag = radio4.getText().toString();
                    if (radio4.getText().toString().equals("2000")){
                        httpParams.put("is_money", "2");

                    }
                    break;
                case R.id.radio5:
                    Log.i("sex", "当前用户选择" + radio5.getText().toString());
                    moneyFlag = radio5.getText().toString();
                    if (radio5.getText().toString().equals("3000")){
                        httpParams.put("is_money", "3");

                    }
                    break;
                default:
                    break;
            }
        }
    }
}
