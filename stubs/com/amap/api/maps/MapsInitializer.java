// Replacement for AMap's MapsInitializer, written from this app's calls: the privacy notice calls, which do nothing
// here (the location and search replacements need no consent to work).
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
