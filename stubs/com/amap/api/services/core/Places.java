// Part of the AMap search replacement (not a class of the real SDK): the small place list shipped in
// /com/amap/api/services/places.json, with the matching and distance helpers the search, geocoder and location use.
package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {

    public static class Place {
        public String name;
        public String address;
        public String city;
        public String province;
        public String district;
        public double lat;
        public double lon;
    }

    private static List<Place> all;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            try (InputStream in = Places.class.getResourceAsStream("/com/amap/api/services/places.json")) {
                if (in == null) {
                    throw new IllegalStateException("places.json 不在类路径上");
                }
                all = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<Place>>() {}.getType());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new ArrayList<>(all);
    }

    /** 去掉末尾的“市”，让“上海”和“上海市”相同 */
    private static String cityKey(String city) {
        String s = city == null ? "" : city.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    public static boolean sameCity(Place p, String city) {
        return cityKey(p.city).equals(cityKey(city));
    }

    /** 两点间球面距离，单位米 */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** 离 (lat, lon) 最近的地点；列表为空时为 null */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(lat, lon, p.lat, p.lon);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }
}
