// Replacement for AMap search's GeocodeQuery, written from this app's calls: a place or city name to resolve.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;
    private final String city;

    /** 地名，及限定的城市（不认识的城市不作限制） */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
