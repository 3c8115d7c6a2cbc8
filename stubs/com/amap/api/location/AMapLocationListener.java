// Replacement for AMap location's AMapLocationListener, written from this app's calls: receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
