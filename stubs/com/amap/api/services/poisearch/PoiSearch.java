// Replacement for AMap search's PoiSearch, written from this app's calls: searches the shipped place list
// (core.Places) by keyword and city, keeps the places inside the bound, nearest first, and answers the listener on
// the main thread with rCode 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    /** 成功的返回码 */
    private static final int CODE_OK = 1000;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        // The search runs on the calling thread, and only the callback is posted to the main
        // thread, whereas the SDK searches in the background. The result always carries code 1000,
        // and onPoiItemSearched is never called.
        final PoiResult result = new PoiResult(q, search(q, bound));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(result, CODE_OK);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query q, final SearchBound bound) {
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (q.city != null && !q.city.trim().isEmpty() && !Places.sameCity(p, q.city)) {
                continue;
            }
            if (!keyword.isEmpty() && !p.name.contains(keyword) && !p.address.contains(keyword)
                    && !p.district.contains(keyword)) {
                continue;
            }
            if (bound != null && Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lon) > bound.radius) {
                continue;
            }
            found.add(p);
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    double da = Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), a.lat, a.lon);
                    double db = Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), b.lat, b.lon);
                    return Double.compare(da, db);
                }
            });
        }
        // 页码从 1 开始
        int page = Math.max(q.pageNum, 1);
        int from = Math.min((page - 1) * q.pageSize, found.size());
        int to = Math.min(from + q.pageSize, found.size());
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (Places.Place p : found.subList(from, to)) {
            pois.add(new PoiItem(new LatLonPoint(p.lat, p.lon), p.name, p.address, p.city));
        }
        return pois;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** 关键字、类型（不使用）、城市（空为全国） */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** 以 center 为中心、半径 radius 米 */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
