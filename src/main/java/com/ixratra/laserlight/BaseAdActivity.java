/*
 * Gives each subclass one interstitial ad, which is created and loaded in onCreate and reloaded
 * each time it closes. Callers hand an AdListener to showInterstitialThen or tryShowInterstitial.
 * The internal listener forwards only onAdClosed, to whichever listener was stored last.
 * Subclasses must call super.onCreate before they use interstitialAd.
 */
package com.ixratra.laserlight;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BaseAdActivity extends androidx.appcompat.app.AppCompatActivity {
    InterstitialAd interstitialAd;
    AdListener pendingListener;

    private void loadInterstitial() {
        // A new request is built on each call. Between a close and the next completed load,
        // isLoaded is false and tryShowInterstitial returns false.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("EC7D4A2303F0A3F7A3BCD5EB6C5D7867").build());
    }

    protected boolean showInterstitialThen(AdListener l) {
        this.pendingListener = l;
        return tryShowInterstitial(l);
    }

    protected boolean tryShowInterstitial(AdListener l) {
        this.pendingListener = l;
        // Returns true only after interstitialAd.show() is called. Both entry points overwrite
        // pendingListener, so the last caller wins.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intertial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // The reload comes before the forward, so the next ad starts loading even when the
                // forwarded callback leaves the screen.
                loadInterstitial();
                if (pendingListener != null) {
                    pendingListener.onAdClosed();
                }
            }
        });
        loadInterstitial();
    }
}
