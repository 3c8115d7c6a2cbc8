// Replacement for AMap location's AMapLocationClient, written from this app's calls. A device stand-in: there is no
// receiver, so startLocation() reports a fixed position taken from the system properties app.lat, app.lon, app.city
// and app.address (defaults: 上海市人民广场), on the main thread; province, district and AOI name come from the
// nearest entry of the search replacement's place list when it lies within 1 km. Without setOnceLocation(true) the
// same fix is reported again every interval until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {

    /** 最近地点在此距离（米）内才用作 AOI */
    private static final double AOI_RADIUS = 1000;
    /** 定位类型：GPS */
    private static final int TYPE_GPS = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** 隐私提示状态：这个替身不需要同意也能工作，所以不用记 */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** 销毁客户端：停止定位并放开监听 */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentFix() {
        double lat = Double.parseDouble(System.getProperty("app.lat", "31.2304"));
        double lon = Double.parseDouble(System.getProperty("app.lon", "121.4737"));
        String city = System.getProperty("app.city", "上海市");
        String address = System.getProperty("app.address", "上海市黄浦区人民广场");

        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setLocationType(TYPE_GPS);
        fix.setCountry("中国");
        fix.setCity(city);
        fix.setAddress(address);
        Places.Place near = Places.nearest(lat, lon);
        if (near != null && Places.distance(lat, lon, near.lat, near.lon) <= AOI_RADIUS) {
            fix.setProvince(near.province);
            fix.setDistrict(near.district);
            fix.setAoiName(near.name);
        } else {
            fix.setProvince(city);
            fix.setAoiName(address);
        }
        return fix;
    }
}
