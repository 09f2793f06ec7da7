// Stand-in for the ads SDK (no ads are served): the interstitial. A load has a test ad at once;
// showing it opens and, with no ad screen to close, closes it straight after.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class g {
    private String adUnitId;
    private a_2 listener = new a_2();
    private boolean loaded;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void f(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void d(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void c(c_2 request) {
        loaded = true;
        listener.k();
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which is used up. */
    public void i() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown: " + adUnitId);
        listener.l();
        listener.f();
    }
}
