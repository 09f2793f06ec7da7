/*
 * Tests MainMenuActivity under Robolectric: what the menu shows and sets up when opened, and how
 * Start reaches MainActivity with or without the camera permission and with or without a loaded
 * interstitial. It also covers how permission results are handled and what More apps, Share and
 * the banner listener produce. Ad activity is observed through log lines under the Ads tag, which
 * MobileAds.initialize and InterstitialAd.show write.
 */
package com.ixratra.laserlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    /**
     * One camera-permission array serves for granting, for checking the request, and for faking
     * results.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private MainMenuActivity menu;

    @Before
    public void openMenu() {
        // Each test gets a new menu through the full start-up, so ads are initialised and the
        // interstitial is loaded before any assertion.
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a null on the second call proves
     * MainActivity was started exactly once.
     */
    private void assertLaserScreenOpenedOnce() {
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    static boolean adsLogged(String text) {
        // Matches on the start of the message, because the logged lines append the package name or
        // the ad unit id after the text.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith(text));
    }

    @Test
    public void openingShowsButtonsAndBannerAndSetsUpAds() {
        assertEquals("Start", ((Button) menu.findViewById(R.id.btnStart)).getText().toString());
        assertEquals("More apps", ((Button) menu.findViewById(R.id.btnMoreApps)).getText().toString());
        assertEquals("Share", ((Button) menu.findViewById(R.id.btnShare)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adView).getVisibility());
        assertFalse(menu.getSupportActionBar().isShowing());
        assertTrue(adsLogged("initialised"));
        // InterstitialAd.loadAd marks the ad loaded at once, so no waiting is needed.
        assertTrue(menu.interstitialAd.isLoaded());
    }

    @Test
    public void startWithPermissionOpensLaserScreenOnceThroughTheAd() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        menu.findViewById(R.id.btnStart).performClick();
        // Both the shown interstitial and the single launch can be seen right after the click,
        // since InterstitialAd.show closes the ad before it returns.
        assertTrue(adsLogged("interstitial shown"));
        assertLaserScreenOpenedOnce();
    }

    @Test
    public void startWithPermissionAndNoAdOpensLaserScreenDirectly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // A fresh InterstitialAd is never loaded, so no ad is shown and the launch must happen
        // directly.
        menu.interstitialAd = new InterstitialAd(menu);
        menu.findViewById(R.id.btnStart).performClick();
        assertFalse(adsLogged("interstitial shown"));
        assertLaserScreenOpenedOnce();
    }

    @Test
    public void startWithoutPermissionRequestsCameraAndOpensOnGrant() {
        menu.findViewById(R.id.btnStart).performClick();
        // Without the grant, the click requests CAMERA under request code 2. Robolectric records
        // the system's permission-request activity as a started intent, and nothing else is
        // started.
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());

        // A granted result for code 2 then opens the laser screen once.
        menu.onRequestPermissionsResult(2, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertLaserScreenOpenedOnce();
    }

    @Test
    public void deniedEmptyOrOtherPermissionResultsOpenNothing() {
        // A denial shows a toast. Empty arrays for code 2 count as a refusal and show a second
        // toast. A grant under code 3 is ignored, so the count stays at 2 and nothing starts.
        menu.onRequestPermissionsResult(2, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, ShadowToast.shownToastCount());
        menu.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());
        menu.onRequestPermissionsResult(3, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }

    @Test
    public void moreAppsOpensThePublishersStorePage() {
        menu.findViewById(R.id.btnMoreApps).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The page address comes from the more_apps_url string with the publisher name formatted
        // into it.
        assertEquals("https://play.google.com/store/apps/developer?id=Ixratra", intent.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        menu.findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent under EXTRA_INTENT. Its text is share_text filled in
        // with the app name and the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Try Laser Light: https://play.google.com/store/apps/details?id=com.ixratra.laserlight",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerIsHiddenWhenItFailsAndShownWhenItLoads() {
        AdView adView = menu.findViewById(R.id.adView);
        // The listener is built here for the banner. A failed load, here with error code 3, sets
        // the banner to GONE, and a later successful load shows it again.
        AdVisibilityListener listener = new AdVisibilityListener(menu, adView);
        listener.onAdFailedToLoad(3);
        assertEquals(View.GONE, adView.getVisibility());
        listener.onAdLoaded();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
