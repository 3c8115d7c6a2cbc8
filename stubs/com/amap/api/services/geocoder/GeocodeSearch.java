// Replacement for AMap search's GeocodeSearch, written from this app's calls: resolves a place or city name against
// the shipped place list (core.Places) and answers the listener on the main thread with rCode 1000. A place name
// gives that place's point; a city name gives the centre of the city's places.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** 成功的返回码 */
    private static final int CODE_OK = 1000;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        // The match is computed on the calling thread, and only the callback is posted to the main
        // thread, whereas the SDK does the lookup in the background. The code is 1000 even when
        // the list is empty, where the SDK can report failures with other codes.
        final GeocodeResult result = new GeocodeResult(geocode(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGeocodeSearched(result, CODE_OK);
                }
            }
        });
    }

    private static List<GeocodeAddress> geocode(GeocodeQuery query) {
        List<GeocodeAddress> out = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        if (name.isEmpty()) {
            return out;
        }
        List<Places.Place> places = Places.all();
        // 只有认识的城市才用来限定范围
        String city = query.getCity();
        boolean knownCity = false;
        for (Places.Place p : places) {
            if (city != null && Places.sameCity(p, city)) {
                knownCity = true;
            }
        }
        // 城市名：返回该城市各地点的中心
        double lat = 0;
        double lon = 0;
        int n = 0;
        for (Places.Place p : places) {
            if (Places.sameCity(p, name)) {
                lat += p.lat;
                lon += p.lon;
                n++;
            }
        }
        if (n > 0) {
            out.add(new GeocodeAddress(new LatLonPoint(lat / n, lon / n)));
            return out;
        }
        // 地名：名称相同的在前，其次名称或地址包含它的
        List<Places.Place> exact = new ArrayList<>();
        List<Places.Place> partial = new ArrayList<>();
        for (Places.Place p : places) {
            if (knownCity && !Places.sameCity(p, city)) {
                continue;
            }
            if (p.name.equals(name)) {
                exact.add(p);
            } else if (p.name.contains(name) || p.address.contains(name) || name.contains(p.name)) {
                partial.add(p);
            }
        }
        exact.addAll(partial);
        for (Places.Place p : exact) {
            out.add(new GeocodeAddress(new LatLonPoint(p.lat, p.lon)));
        }
        return out;
    }

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
