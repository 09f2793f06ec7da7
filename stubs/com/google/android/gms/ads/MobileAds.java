// Stand-in for the ads SDK (no ads are served): its entry point.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.i("Ads", "initialised for " + context.getPackageName());
    }
}
