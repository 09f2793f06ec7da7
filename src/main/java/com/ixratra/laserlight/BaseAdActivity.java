package com.ixratra.laserlight;

import android.os.Bundle;

import com.google.android.gms.ads.g;

public class BaseAdActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set up in onCreate, so subclasses must call super.onCreate before showing ads.
     */
    g interstitialAd;
    com.google.android.gms.ads.a_2 pendingListener;

    private void loadInterstitial() {
        com.google.android.gms.ads.c_2.a_2 requestBuilder = new com.google.android.gms.ads.c_2.a_2();
        requestBuilder.c("EC3EB00444C8C5C35852D66687F121A1");
        com.google.android.gms.ads.c_2 adRequest = requestBuilder.d();
        interstitialAd.c(adRequest);
    }

    protected boolean showInterstitialThen(com.google.android.gms.ads.a_2 l) {
        this.pendingListener = l;
        // True means the ad was shown and the caller must leave its follow-up action to the
        // listener.
        return tryShowInterstitial(l);
    }

    protected boolean tryShowInterstitial(com.google.android.gms.ads.a_2 l) {
        this.pendingListener = l;
        // Returns true only after interstitialAd.i() is called. Both entry points overwrite
        // pendingListener, so the last caller wins.
        if (interstitialAd.b()) {
            interstitialAd.i();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new g(this);
        interstitialAd.f(getString(R.string.intertial_ad_unit_id));
        interstitialAd.d(new com.google.android.gms.ads.a_2(){
            @Override
            public void f() {
                // Reload before running the pending action so the next call can find an ad.
                loadInterstitial();
                if (pendingListener != null) {
                    pendingListener.f();
                }
            }
        });
        loadInterstitial();
    }
}
