/*
 * Drives MainActivity under Robolectric and checks what a hold on the laser body does: the beam
 * appears, the colour's sound plays and the vibrator runs at once, and the camera torch lights 100
 * ms later. After a release the torch stays on for 200 ms more. The tests also cover colour
 * choice, the three toggles, the wake lock and camera across lifecycle steps, and when
 * interstitials show. Surface callbacks and the main looper's clock are driven by hand, so each
 * delayed torch step runs only when a test advances time.
 */
package com.ixratra.laserlight;

import static com.ixratra.laserlight.MainMenuActivityTest.adsLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity laser;

    @Before
    public void registerSounds() {
        // getInstance keeps a static instance, and a static outlives a single test. Clearing it
        // means no test reads the store object built for an earlier test's application.
        SettingsProvider.instance = null;
        // ShadowMediaPlayer only prepares data sources that have registered media info. Every
        // colour's sound is therefore registered as 500 ms long with no preparation delay.
        for (int sound : new int[]{R.raw.red_laser, R.raw.yello_laser, R.raw.green_laser, R.raw.blue_laser, R.raw.indigo_laser}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uriOf(sound)), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    private String uriOf(int res) {
        return "android.resource://" + app.getPackageName() + "/" + res;
    }

    private void open() {
        // setup() runs create, start and resume and makes the window visible, so onCreate has
        // already read the saved settings before a test looks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        laser = controller.get();
    }

    private ShadowSurfaceView.FakeSurfaceHolder surface() {
        return shadowOf(laser.surfaceView).getFakeSurfaceHolder();
    }

    /**
     * The fake holder does not fire its own callbacks, so the test calls surfaceCreated on each
     * registered callback. It then reads the private camera field by reflection to get the camera
     * the activity opened.
     */
    private Camera createSurface() throws Exception {
        for (SurfaceHolder.Callback callback : surface().getCallbacks()) {
            callback.surfaceCreated(surface());
        }
        Field camera = MainActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(laser);
    }

    /**
     * Calls surfaceDestroyed on every registered callback; the tests expect the activity to
     * release its camera at this point.
     */
    private void destroySurface() {
        for (SurfaceHolder.Callback callback : surface().getCallbacks()) {
            callback.surfaceDestroyed(surface());
        }
    }

    private void touch(int action) {
        // Builds a single event at (0, 0) with zero down and event times. Dispatching it runs the
        // body view's touch handling as a real touch would.
        laser.laserBodyView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void advance(long millis) {
        // Moves the main looper's clock forward and runs every task that has come due; this is the
        // only way the delayed torch steps run.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static int resOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static boolean torchOn(Camera camera) {
        // The torch counts as on only while the camera's flash mode is FLASH_MODE_TORCH.
        return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    @Test
    public void openingRestoresColourAndTogglesAndHoldsWakeLockAndCamera() throws Exception {
        // Saved before open() so that onCreate restores blue and shows the muted sound icon.
        SettingsProvider.getInstance(app).putString("beam_color", BeamColor.BLUE.name());
        SettingsProvider.getInstance(app).putBoolean("sound", false);
        open();
        assertEquals(BeamColor.BLUE, laser.beamColor);
        assertEquals(R.drawable.light_blue, resOf(laser.laserLightView.getBackground()));
        assertEquals(R.drawable.circular_blue_button, resOf(laser.colorMenuButton.getBackground()));
        assertEquals(R.drawable.body, resOf(laser.laserBodyView.getDrawable()));
        assertEquals(R.drawable.ic_sound_disable, resOf(laser.soundButton.getDrawable()));
        assertEquals(R.drawable.ic_vibration, resOf(laser.vibrationButton.getDrawable()));
        assertEquals(R.drawable.ic_bulb, resOf(laser.lightButton.getDrawable()));
        assertFalse(laser.getSupportActionBar().isShowing());
        // The latest wake lock is the one the activity acquired while opening. The rest of the
        // test follows it through pause, restart and destroy.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        Camera camera = createSurface();
        assertFalse(shadowOf(camera).isReleased());
        // Destroying the surface must release the camera even while the activity is still resumed.
        destroySurface();
        assertTrue(shadowOf(camera).isReleased());
        controller.pause().stop();
        assertFalse(wakeLock.isHeld());
        controller.restart().resume();
        assertTrue(wakeLock.isHeld());
        controller.pause().stop().destroy();
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void noSavedColourFallsBackToRed() {
        open();
        assertEquals(BeamColor.RED, laser.beamColor);
        assertEquals(R.drawable.light_red, resOf(laser.laserLightView.getBackground()));
        assertEquals(R.drawable.circular_red_button, resOf(laser.colorMenuButton.getBackground()));
    }

    @Test
    public void holdingShowsBeamPlaysBuzzesAndLightsTorchUntilRelease() throws Exception {
        open();
        Camera camera = createSurface();
        // Down shows the beam, swaps in the red body drawable, starts red_laser and vibrates at
        // once, but the torch waits 100 ms.
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, laser.laserLightView.getVisibility());
        assertEquals(R.drawable.body_red, resOf(laser.laserBodyView.getDrawable()));
        assertTrue(laser.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(uriOf(R.raw.red_laser)), shadowOf(laser.mediaPlayer).getDataSource());
        assertTrue(shadowOf(laser.vibrator).isVibrating());
        assertFalse(torchOn(camera));
        advance(100);
        assertTrue(torchOn(camera));

        // After release everything except the torch stops at once, and mediaPlayer is null. The
        // torch stays on for exactly 200 ms: still lit at 199 ms, out at 200.
        touch(MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, laser.laserLightView.getVisibility());
        assertEquals(R.drawable.body, resOf(laser.laserBodyView.getDrawable()));
        assertNull(laser.mediaPlayer);
        assertFalse(shadowOf(laser.vibrator).isVibrating());
        advance(199);
        assertTrue(torchOn(camera));
        advance(1);
        assertFalse(torchOn(camera));
    }

    @Test
    public void cancelledHoldStopsLikeARelease() throws Exception {
        open();
        Camera camera = createSurface();
        touch(MotionEvent.ACTION_DOWN);
        advance(100);
        // Cancel must end the hold the same way. After 200 ms the torch is off, and a fresh down
        // still lights it at 100 ms, so the cancel left no stuck state.
        touch(MotionEvent.ACTION_CANCEL);
        assertEquals(View.INVISIBLE, laser.laserLightView.getVisibility());
        assertNull(laser.mediaPlayer);
        assertFalse(shadowOf(laser.vibrator).isVibrating());
        advance(200);
        assertFalse(torchOn(camera));
        touch(MotionEvent.ACTION_DOWN);
        advance(100);
        assertTrue(torchOn(camera));
    }

    @Test
    public void leavingJustAfterAReleaseThenReturningLightsTheNewCamera() throws Exception {
        open();
        Camera first = createSurface();
        touch(MotionEvent.ACTION_DOWN);
        advance(100);
        touch(MotionEvent.ACTION_UP);
        // The surface is destroyed within the 200 ms after release, so the delayed switch-off
        // comes due after the first camera has been released.
        destroySurface();
        advance(200);
        // Nothing may touch a released camera: a device throws.
        assertTrue(torchOn(first));
        // A new surface gives a second camera. The next hold must light that camera and attach its
        // preview to the current surface holder.
        Camera second = createSurface();
        touch(MotionEvent.ACTION_DOWN);
        advance(100);
        assertTrue(torchOn(second));
        assertEquals(surface(), shadowOf(second).getPreviewDisplay());
    }

    @Test
    public void releaseWithin100msNeverLightsTheTorch() throws Exception {
        open();
        Camera camera = createSurface();
        touch(MotionEvent.ACTION_DOWN);
        // 60 ms plus 40 ms brings the clock to the 100 ms mark after down. The torch never lights
        // and the preview never starts, so a release before that mark drops the pending switch-on.
        advance(60);
        touch(MotionEvent.ACTION_UP);
        advance(40);
        assertFalse(torchOn(camera));
        assertFalse(shadowOf(camera).isPreviewing());
    }

    @Test
    public void colourMenuOpensClosesAndChoosesTheNextHold() {
        open();
        // The menu button toggles the colour row between VISIBLE and GONE. Picking green closes
        // the row, repaints the beam and button, saves GREEN by name, and makes the next hold use
        // the green body and sound.
        laser.colorMenuButton.performClick();
        assertEquals(View.VISIBLE, laser.colorButtons.getVisibility());
        laser.colorMenuButton.performClick();
        assertEquals(View.GONE, laser.colorButtons.getVisibility());
        laser.colorMenuButton.performClick();
        laser.greenButton.performClick();
        assertEquals(View.GONE, laser.colorButtons.getVisibility());
        assertEquals(R.drawable.light_green, resOf(laser.laserLightView.getBackground()));
        assertEquals(R.drawable.circular_green_button, resOf(laser.colorMenuButton.getBackground()));
        assertEquals(BeamColor.GREEN.name(), SettingsProvider.getInstance(app).getString("beam_color", null));
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.body_green, resOf(laser.laserBodyView.getDrawable()));
        assertEquals(DataSource.toDataSource(uriOf(R.raw.green_laser)), shadowOf(laser.mediaPlayer).getDataSource());
    }

    @Test
    public void togglesFlipSettingsAndIconsAndSkipTheirFeature() throws Exception {
        open();
        Camera camera = createSurface();
        // Each toggle click flips its boolean setting from true to false and swaps in the disabled
        // icon.
        laser.vibrationButton.performClick();
        laser.soundButton.performClick();
        laser.lightButton.performClick();
        SettingsStore settings = SettingsProvider.getInstance(app);
        assertFalse(settings.getBoolean("vibration", true));
        assertFalse(settings.getBoolean("sound", true));
        assertFalse(settings.getBoolean("light", true));
        assertEquals(R.drawable.ic_vibration_disable, resOf(laser.vibrationButton.getDrawable()));
        assertEquals(R.drawable.ic_sound_disable, resOf(laser.soundButton.getDrawable()));
        assertEquals(R.drawable.ic_bulb_disable, resOf(laser.lightButton.getDrawable()));

        // With all three toggles off, a hold still shows the beam, but it creates no player,
        // starts no vibration and leaves the torch off after 100 ms.
        touch(MotionEvent.ACTION_DOWN);
        advance(100);
        assertEquals(View.VISIBLE, laser.laserLightView.getVisibility());
        assertNull(laser.mediaPlayer);
        assertFalse(shadowOf(laser.vibrator).isVibrating());
        assertFalse(torchOn(camera));

        // A second click turns sound back on, so the toggle flips the setting rather than only
        // disabling it.
        laser.soundButton.performClick();
        assertTrue(settings.getBoolean("sound", false));
        assertEquals(R.drawable.ic_sound, resOf(laser.soundButton.getDrawable()));
    }

    @Test
    public void settingsAreOneStoreKeptAcrossLaunches() {
        open();
        // The application and activity contexts must yield the very same store object.
        assertTrue(SettingsProvider.getInstance(app) == SettingsProvider.getInstance(laser));
        laser.lightButton.performClick();
        // After the instance is dropped and the activity relaunched, the light still shows as off,
        // so the value is persisted outside the object.
        SettingsProvider.instance = null;
        open();
        assertEquals(R.drawable.ic_bulb_disable, resOf(laser.lightButton.getDrawable()));
    }

    @Test
    public void everyFifthInteractionTriesAnInterstitialAndReleasesWithLightCount() throws Exception {
        open();
        createSurface();
        // Four colour-menu clicks stay below the count, and no ad shows. The hold that follows is
        // the fifth interaction: by the end of the 200 ms after release an interstitial has been
        // shown, and the activity is not finishing.
        for (int i = 0; i < 4; i++) {
            laser.colorMenuButton.performClick();
        }
        assertFalse(adsLogged("interstitial shown"));
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        advance(200);
        assertTrue(adsLogged("interstitial shown"));
        assertFalse(laser.isFinishing());
    }

    @Test
    public void backShowsTheLoadedAdThenLeaves() {
        open();
        // The interstitial loaded while opening, so back shows it and then finishes.
        // InterstitialAd.show opens and closes the ad within one call, so both results are visible
        // at once.
        laser.onBackPressed();
        assertTrue(adsLogged("interstitial shown"));
        assertTrue(laser.isFinishing());
    }

    @Test
    public void backWithoutAnAdLeavesAtOnce() {
        open();
        // A new InterstitialAd that never loaded reports isLoaded false, so back must finish
        // without showing anything.
        laser.interstitialAd = new InterstitialAd(laser);
        laser.onBackPressed();
        assertTrue(laser.isFinishing());
    }
}
