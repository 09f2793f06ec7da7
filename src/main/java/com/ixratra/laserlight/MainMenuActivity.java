/*
 * A start screen. BaseAdActivity's onCreate runs first, then this one initializes the ads SDK,
 * loads a banner and wires three buttons to onClick. Start opens MainActivity only when camera
 * permission is held; otherwise it requests permission, and onRequestPermissionsResult opens
 * MainActivity once permission is granted. Both routes go through showInterstitialThen, so the
 * launch happens after the interstitial closes, or at once when none is loaded.
 */
package com.ixratra.laserlight;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixratra.laserlight.permissions.CameraPermissions;

public class MainMenuActivity extends BaseAdActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_menu_activity);
        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        getSupportActionBar().hide();
        // Initialization comes before loadBannerAd here, but BaseAdActivity's onCreate has already
        // asked for an interstitial by this point.
        MobileAds.initialize(this);
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adView);


        mAdView.setAdListener(new AdVisibilityListener(this, mAdView));

        mAdView.loadAd(new AdRequest.Builder().addTestDevice("CFCC7A69AC3EF11468630E3498B0D873").build());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.btnStart:
                if (CameraPermissions.hasCameraPermission(this)) {
                    // If the ad is shown, navigation runs from the listener's onAdClosed(). Otherwise
                    // it runs immediately below, never both.
                    boolean consumed = showInterstitialThen(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Inside the anonymous listener, this refers to the listener, hence
                            // MainMenuActivity.this as the Intent's context.
                            startActivity(new Intent(MainMenuActivity.this, MainActivity.class));
                        }
                    });
                    if (!consumed) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    CameraPermissions.requestCameraPermission(this);
                }
                break;
            case R.id.btnMoreApps:
                AppLinks.openMoreApps(this);
                break;
            case R.id.btnShare:
                AppLinks.shareApp(this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled; any other code falls through the switch and does
        // nothing.
        switch (requestCode) {
            case 2:
                // The grant arrays can be empty when the request is interrupted, so length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Same ad-then-launch pattern as the Start button, so a grant from the
                    // permission dialog also leads to MainActivity.
                    boolean consumed = showInterstitialThen(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(MainMenuActivity.this, MainActivity.class));
                        }
                    });
                    if (!consumed) {
                        startActivity(new Intent(this, MainActivity.class));
                    }

                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
