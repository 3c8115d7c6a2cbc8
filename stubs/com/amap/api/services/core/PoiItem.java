// Replacement for AMap search's PoiItem, written from this app's calls: one place found by PoiSearch.
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String cityName) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** 地址 */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }
}
