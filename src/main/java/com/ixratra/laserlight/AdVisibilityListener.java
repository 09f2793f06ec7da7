package com.ixratra.laserlight;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Banner space stays hidden after g(int) and is shown again by k().
 */
public class AdVisibilityListener extends com.google.android.gms.ads.a_2 {
    private AdView adView;
    public AdVisibilityListener(Context ctx, AdView adView) {
        this.adView = adView;
    }


    @Override
    public void f() {

    }

    @Override
    public void g(int i) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void i() {

    }

    @Override
    public void k() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void l() {

    }
}
