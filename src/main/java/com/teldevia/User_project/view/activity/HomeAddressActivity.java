/*
 * Lets the user pick a place as the current address. It lists nearby points of interest from an
 * AMap POI search, and when one is tapped it writes that item's city, title and coordinates into
 * MyApplication's static fields and closes the screen. Three things start a search, and all of
 * them end in doSearchQuery: typing in contentEt, a fresh one-shot location fix from reTv, or a
 * city chosen in the picker, which getLatlon geocodes first to get a centre point. The lat and lon
 * fields hold that centre, and doSearchQuery uses MyApplication's coordinates while they are still
 * null. Each search reads its city from cityTv at the moment it is built.
 */
package com.teldevia.User_project.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.SystemParams;
import com.teldevia.User_project.adaptor.HomeAddressAdapter;
import com.teldevia.User_project.utils.ToastUtils;

public class HomeAddressActivity extends BaseActivity {

    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.re_tv)
    TextView reTv;
    @BindView(R.id.now_ll)
    LinearLayout nowLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * These are created fresh on each tap of reTv, so every tap starts a new one-shot location
     * client; the one before it is destroyed then, and the last one when the screen is destroyed.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    HomeAddressAdapter homeAddressAdapter = new HomeAddressAdapter();
    /**
     * Built once by initCity, which onCreate calls before any tap on cityTv can reach show().
     */
    OptionsPickerView pvOptions;
    /**
     * The latest query sent. Each new search replaces it, and results are shown only when their
     * query equals this one.
     */
    PoiSearch.Query query;
    PoiSearch poiSearch;
    /**
     * Centre of the POI search bound. It is set together with lon, either from a location fix or
     * from a geocoded city, and stays null until one of those arrives.
     */
    Double lat;
    Double lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_address);
        ButterKnife.bind(this);
        // Starts from the address and city held in MyApplication, so the screen opens on the last
        // chosen or located place.
        addressTv.setText(MyApplication.location);
        cityTv.setText(MyApplication.city);
        reTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try {
                   if (mLocationClient != null) {
                       mLocationClient.onDestroy();
                   }
                   mLocationOption = new AMapLocationClientOption();
                   mLocationClient = new AMapLocationClient(HomeAddressActivity.this);
                   mLocationClient.setLocationListener(mLocationListener);
                   mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                   mLocationOption.setOnceLocation(true);
                   mLocationClient.setLocationOption(mLocationOption);
                   mLocationClient.startLocation();
               }catch (Exception exception){}
            }
        });
        homeAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the pois list from the
                // last accepted search result.
                MyApplication.city = homeAddressAdapter.getData().get(position).getCityName();
                MyApplication.location = homeAddressAdapter.getData().get(position).getTitle();
                MyApplication.lat = homeAddressAdapter.getData().get(position).getLatLonPoint().getLatitude();
                MyApplication.lon = homeAddressAdapter.getData().get(position).getLatLonPoint().getLongitude();
                // No result intent is set, so the choice is left only in the MyApplication fields
                // written above.
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeAddressAdapter);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a new POI search on every edit. When the text is cleared the search still
                // runs, with an empty keyword.
                doSearchQuery(s.toString());
            }
        });
        initCity();
        // When the shown city is the one from the last location fix, an empty-keyword search runs
        // at once around MyApplication's coordinates. Any other city, for example one picked
        // earlier, is geocoded first so the bound is centred on it, and the search then follows
        // from the geocode callback.
        if (cityTv.getText().toString().equals(SystemParams.getInstance().getString("locationCity"))){
            doSearchQuery("");
        }else {
           getLatlon(cityTv.getText().toString());
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the last client created by a reTv tap; the field is null if the button was
        // never used.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // A nonzero error code means there is no fix: only a toast is shown and no stored
                // value changes.
                if (aMapLocation.getErrorCode() == 0) {
                    SystemParams.getInstance().setString("location", aMapLocation.getAoiName());
                    SystemParams.getInstance().setString("city", aMapLocation.getCity());
                    SystemParams.getInstance().setString("lon", String.valueOf(aMapLocation.getLongitude()));//获取经度
                    SystemParams.getInstance().setString("lat", String.valueOf(aMapLocation.getLatitude()));//获取纬度
                    // locationCity records the city of the fix. onCreate compares it with the
                    // shown city to decide whether it can search without geocoding.
                    SystemParams.getInstance().setString("locationCity", aMapLocation.getCity());
                    MyApplication.city = aMapLocation.getCity();
                    MyApplication.location =aMapLocation.getAoiName();
                    MyApplication.lat = aMapLocation.getLatitude();
                    MyApplication.lon = aMapLocation.getLongitude();
                    // Both search-centre fields are set together, which is why doSearchQuery tests
                    // only lat for null.
                    lat = MyApplication.lat;
                    lon =MyApplication.lon;
                    cityTv.setText(SystemParams.getInstance().getString("city"));
                    addressTv.setText(SystemParams.getInstance().getString("location"));
                    // Repeats the search with whatever the user has typed, now centred on the new
                    // fix and limited to its city.
                    doSearchQuery(contentEt.getText().toString());
                } else {
                    ToastUtils.showToast("\u5f53\u524d\u65e0\u6cd5\u83b7\u53d6\u5230\u4f4d\u7f6e\u4fe1\u606f\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
            }
        }
    };


    /**
     * Sends an asynchronous POI search for keyWord within the city shown in cityTv, asking for
     * page 1 with at most 20 items, bounded by a circle around the current centre. In the
     * callback, the results replace the adapter's whole list.
     */
    protected void doSearchQuery(String keyWord) {
        query = new PoiSearch.Query(keyWord, "", cityTv.getText().toString());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
            // The longitude is chosen by testing lat, which works because the two fields are
            // always assigned together. The radius is passed exactly as written.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat != null ? lat : MyApplication.lat, lat != null ? lon : MyApplication.lon), 10000000));
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {

                if (rCode == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        // Drops responses to older queries. Fast typing starts several searches,
                        // and only the response whose query matches the latest query field may
                        // update the list.
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            homeAddressAdapter.setNewData(poiResult.getPois());
                        }
                    } else {
                        ToastUtils.showToast("\u65e0\u641c\u7d22\u7ed3\u679c");
                    }
                } else {
                    // Any result code other than 1000 is reported with the code appended.
                    ToastUtils.showToast("\u9519\u8bef\u7801"  + rCode);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Builds the two-level city picker from MyApplication's option lists. The first selected index
     * picks an inner list of options2Items, and the second picks the city name inside it.
     */
    void initCity() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(HomeAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city ="";
                // Guards against empty lists: with no second-level data the city stays the empty
                // string, and that empty string is still shown and geocoded below.
                if (MyApplication.options2Items.size()>0&&MyApplication.options2Items.get(options1).size()>0){
                    city = MyApplication.options2Items.get(options1).get(options2);
                }

                addressTv.setText(city);
                // The geocode runs asynchronously, and the search it triggers reads the city from
                // cityTv at that time.
                getLatlon(city);
                cityTv.setText(city);
            }
        }).setTitleText("\u57ce\u5e02\u9009\u62e9").setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u8ba4").setTitleSize(16).setSubCalSize(14).setDividerColor(Color.parseColor("#eeeeee"))
                .setTextColorCenter(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#EE6028")).setTitleColor(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#80333333")).setTitleBgColor(Color.parseColor("#ffffff")).build();
        // Only two levels are supplied, so options3 in the listener carries no choice.
        pvOptions.setPicker(MyApplication.options1Items, MyApplication.options2Items);//二级选择器
    }

    /**
     * Geocodes cityName. On success it takes the first match as the new search centre and reruns
     * the search with the current keyword. A failed code or an empty result leaves lat and lon
     * unchanged and starts no search.
     */
    private void getLatlon(String cityName) {
        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (
                AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if (rCode == 1000) { //rCode==1000为成功
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double lat = address.getLatLonPoint().getLatitude();
                        double lon = address.getLatLonPoint().getLongitude();
                        HomeAddressActivity.this.lat  = lat;
                        HomeAddressActivity.this.lon =lon;
                        doSearchQuery(contentEt.getText().toString());
                    }

                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
        // The name is trimmed before querying, so leading or trailing spaces do not change the
        // lookup.
        GeocodeQuery geocodeQuery = new GeocodeQuery(cityName.trim(), "30000"); //30000为查询结果城市范围
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);

    }
}
