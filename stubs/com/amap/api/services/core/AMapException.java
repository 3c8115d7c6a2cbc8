// Replacement for AMap search's AMapException, written from this app's calls: thrown by the search constructors.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
