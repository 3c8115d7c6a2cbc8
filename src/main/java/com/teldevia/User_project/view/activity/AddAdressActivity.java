/*
 * Fills a one-screen address form and posts it to the address save endpoint. In edit mode onCreate
 * copies the passed item into the fields and into province, city and area; in add mode those three
 * stay empty until the region picker sets them. On the first tap on the region field, parseArea
 * builds the picker's third column, options3Items, from MyApplication.options1Items; the first two
 * columns come straight from MyApplication. save checks the fields in a fixed order, sends
 * addressId only when editing, and closes the screen on code 200.
 */
package com.teldevia.User_project.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.AddressBean;
import com.teldevia.User_project.entity.ShengBean;
import com.teldevia.User_project.utils.ToastUtils;
import com.teldevia.User_project.utils.URLS;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑服务地址。带 "data"（地址列表里的一项）打开时是编辑，表单先填好，保存时带上该地址 id。
 * 联系人、手机号、所在地区、详细地址都必填，空着保存会提示；保存成功后关闭，地址列表在 onResume 时刷新。
 */
public class AddAdressActivity extends BaseActivity {
    private EditText lianxiren_et, phone_et, xiangxi_et;
    private TextView diqu_tv;
    private RadioButton rb_xiansheng;
    private RadioButton rb_nvshi;
    private String token;
    /** 编辑时为原地址 id，新增时为 null */
    private String addressId;
    /**
     * Empty strings, not null, so save can test city.isEmpty() for an unpicked region in add mode.
     */
    private String province = "", city = "", area = "";

    /** 各省各市的区（省、市两级用 MyApplication 里已解析好的） */
    private List<List<List<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_activity);
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // The token is empty when the user prefs hold none; it is sent unchanged with the save
        // request.
        token = sharedPreferences.getString("token", "");

        lianxiren_et = (EditText) findViewById(R.id.lianxiren_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        xiangxi_et = (EditText) findViewById(R.id.xiangxi_et);
        diqu_tv = (TextView) findViewById(R.id.diqu_tv);
        rb_xiansheng = (RadioButton) findViewById(R.id.rb_xiansheng);
        rb_nvshi = (RadioButton) findViewById(R.id.rb_nvshi);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);

        AddressBean.DataBeanX.DataBean item = (AddressBean.DataBeanX.DataBean) getIntent().getSerializableExtra("data");
        if (item != null) {
            title_tv.setText("编辑地址");
            // A non-null addressId is what makes save send an "id" field.
            addressId = item.getId();
            lianxiren_et.setText(item.getName());
            phone_et.setText(item.getPhone());
            province = item.getProvince();
            city = item.getCity();
            area = item.getArea();
            // Joined with no separator, the same way the picker callback shows it.
            diqu_tv.setText(province + city + area);
            xiangxi_et.setText(item.getAddress());
            // 1 先生，其余女士，与地址列表的显示一致
            if (item.getSex() == 1) {
                rb_xiansheng.setChecked(true);
            } else {
                rb_nvshi.setChecked(true);
            }
        } else {
            title_tv.setText("新增地址");
        }

        diqu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsed once per screen. If options1Items is still empty at that moment,
                // options3Items stays empty and the next tap parses again.
                if (options3Items.isEmpty()) {
                    parseArea();
                }
                showPickerView();
            }
        });

        Button baocun_bt = (Button) findViewById(R.id.baocun_bt);
        baocun_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        LinearLayout return_one_layer = (LinearLayout) findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void save() {
        String name = lianxiren_et.getText().toString().trim();
        String phone = phone_et.getText().toString().trim();
        String address = xiangxi_et.getText().toString().trim();
        // Only the first failing check is reported, in the order name, phone, region, detail
        // address.
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // city stands for the whole region, because the picker and the edit prefill always set
        // province, city and area together.
        if (city.isEmpty()) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address.isEmpty()) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", token);
        if (addressId != null) {
            params.put("id", addressId);
        }
        params.put("name", name);
        // sex is "0" only when rb_nvshi is checked; every other state, including neither radio
        // checked, sends "1", matching the rule used when loading an item.
        params.put("sex", rb_nvshi.isChecked() ? "0" : "1");
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        HttpTool.getInstance().setActivity(this).post(URLS.INTERFACE_FRONT_URL + URLS.ADDADDRESSLIST, params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject json) {
                // Any other code keeps the form open with no message.
                if (json.get("code").getAsInt() == 200) {
                    ToastUtils.showToast("保存成功");
                    finish();
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(AddAdressActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 按 MyApplication.options1Items 的省、市顺序组出第三级的区（下标一一对应）。
     */
    private void parseArea() {
        for (ShengBean sheng : MyApplication.options1Items) {
            // options3Items[i][j] must line up with province i and options2Items[i][j], so one
            // list is added per province and per city, in the same order.
            List<List<String>> provinceAreaList = new ArrayList<>();
            for (ShengBean.Shi shi : sheng.city) {
                List<String> cityAreaList = new ArrayList<>();
                // 没有区的城市放一个空串，保持三级长度一致
                if (shi.area == null || shi.area.size() == 0) {
                    // A city with no areas gets one empty entry, so the third wheel still has an
                    // item; choosing it yields area "" and the label reads province plus city.
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(shi.area);
                }
                provinceAreaList.add(cityAreaList);
            }
            options3Items.add(provinceAreaList);
        }
    }

    private void showPickerView() {
        // A new picker is built on each tap and is not kept in a field.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // All three indexes refer to the lists passed to setPicker below, so options1,
                // options2 and options3 pick province, city and area from aligned lists.
                province = MyApplication.options1Items.get(options1).getPickerViewText();
                city = MyApplication.options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                diqu_tv.setText(province + city + area);
            }
        })
                .setTitleText("所在地区")
                .build();
        pvOptions.setPicker(MyApplication.options1Items, MyApplication.options2Items, options3Items);
        pvOptions.show();
    }
}
