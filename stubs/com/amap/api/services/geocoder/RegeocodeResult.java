// Replacement for AMap search's RegeocodeResult, written from this app's calls: only named in a listener signature
// (the app never asks for reverse geocoding, so nothing makes one).
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeResult() {
    }
}
