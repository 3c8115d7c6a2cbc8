// Replacement for AMap search's AMapException, written from this app's calls: declared by the search constructors
// (the replacements never throw it).
package com.amap.api.services.core;

public class AMapException extends Exception {
}
