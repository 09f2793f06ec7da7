/*
 * An ad listener that ties a banner AdView's visibility to its load result; only onAdFailedToLoad
 * and onAdLoaded act, and the other overrides are empty.
 */
package com.ixratra.laserlight;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Banner space stays hidden after onAdFailedToLoad(int) and is shown again by onAdLoaded().
 */
public class AdVisibilityListener extends AdListener {
    /**
     * The view whose visibility changes. Both activities pass the same AdView that they attach
     * this listener to.
     */
    private AdView adView;
    public AdVisibilityListener(Context ctx, AdView adView) {
        this.adView = adView;
    }


    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {

    }
}
