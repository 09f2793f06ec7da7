/*
 * Simulates a laser pointer on screen. A press on the body reveals the beam, swaps the body
 * artwork, plays the colour's sound, vibrates and, after a delay, lights the camera flash; a
 * release undoes each of these. The sound, vibration and light flags and the BeamColor live in the
 * shared SettingsStore and are re-read on use, so a toggle takes effect at the next press. The
 * camera exists only between surfaceCreated and surfaceDestroyed, and the delayed torch runnables
 * check laserOn and camera when they fire. Clicks, plus releases while light is on, feed one
 * counter that periodically tries an interstitial.
 */
package com.ixratra.laserlight;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class MainActivity extends BaseAdActivity implements SurfaceHolder.Callback, View.OnClickListener {
    ImageView laserLightView;
    ImageView laserBodyView;
    LinearLayout colorButtons;
    Button redButton;
    Button yellowButton;
    Button greenButton;
    Button blueButton;
    Button magentaButton;
    Button colorMenuButton;

    ImageButton vibrationButton;
    ImageButton soundButton;
    ImageButton lightButton;

    SettingsStore prefs;
    MediaPlayer mediaPlayer;
    /**
     * Null until restoreBeamColor or a colour click sets it; the resource switches below would
     * throw NullPointerException on null.
     */
    BeamColor beamColor;
    Vibrator vibrator;

    /**
     * Flipped on each press and each release while light is enabled. The torch runnables read it
     * when they fire, not when they are posted.
     */
    private boolean laserOn;
    private boolean isLightEnabled() {
        return prefs.getBoolean("light", true);
    }
    private boolean isSoundEnabled() {
        return prefs.getBoolean("sound", true);
    }

    private boolean isVibrationEnabled() {
        return prefs.getBoolean("vibration", true);
    }

    /**
     * Only ever incremented, and shared by all clicks and by light-enabled releases.
     */
    private int clickCount;

    PowerManager.WakeLock wakeLock;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        prefs = SettingsProvider.getInstance(this);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        laserLightView = findViewById(R.id.ivLaserLight);
        laserBodyView = findViewById(R.id.ivLaserBody);
        colorButtons = findViewById(R.id.llColorButtons);
        redButton = findViewById(R.id.btnColorRed);
        yellowButton = findViewById(R.id.btnColorYellow);
        greenButton = findViewById(R.id.btnColorGreen);
        blueButton = findViewById(R.id.btnColorBlue);
        magentaButton = findViewById(R.id.btnColorMaginto);
        colorMenuButton = findViewById(R.id.btnColorMenu);
        vibrationButton = findViewById(R.id.ibVibration);
        soundButton = findViewById(R.id.ibSound);
        lightButton = findViewById(R.id.ibLight);
        colorMenuButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        magentaButton.setOnClickListener(this);
        vibrationButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);

        laserBodyView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    laserLightView.setVisibility(View.VISIBLE);
                    laserBodyView.setImageResource(getBodyImageRes());
                    if (isSoundEnabled()) {
                        // Plays once. playSound first stops any earlier player, and a release cuts
                        // the sound short through stopSound.
                        playSound(getLaserSoundRes(), false);
                    }
                    if (isVibrationEnabled()) {
                        // Pattern {0, 1} with repeat index 0 means no delay, 1 ms on, then loop
                        // from the start, so pulsing lasts until vibrator.cancel() on release.
                        vibrator.vibrate(new long[]{0, 1}, 0);
                    }


                    if(isLightEnabled()){
                        // Example: a tap released after 60 ms sets laserOn back to false before
                        // this fires at 100 ms. turnOnTorch is then skipped, and the release
                        // runnable at 260 ms only calls turnOffTorch.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(laserOn && camera != null){
                                    turnOnTorch();

                                }
                            }
                        }, 100);

                        laserOn = !laserOn;



                    }
                    // Claiming ACTION_DOWN is what makes the matching ACTION_UP or ACTION_CANCEL
                    // reach this listener.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    laserLightView.setVisibility(View.INVISIBLE);
                    laserBodyView.setImageResource(R.drawable.body);
                    if (isVibrationEnabled()) {
                        vibrator.cancel();
                    }
                    if (isSoundEnabled()) {
                        stopSound();
                    }


                    if(isLightEnabled()) {
                        // The torch goes off 200 ms after release unless a new press has set
                        // laserOn again in the meantime, or the camera has been released.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!laserOn && camera != null){
                                    turnOffTorch();
                                }
                                // Releases count toward the ad cadence only through this runnable,
                                // so only while light is enabled and 200 ms late.
                                maybeShowAd();
                            }
                        }, 200);
                        laserOn = !laserOn;
                    }
                }
                return false;
            }
        });


        // Held while the screen is visible: released in onStop, taken again in onRestart.
        acquireWakeLock();

        surfaceView = findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        // Runs after prefs and all views are set. restoreBeamColor is what gives beamColor its
        // first value before any touch.
        updateSoundIcon();
        updateVibrationIcon();
        updateLightIcon();
        restoreBeamColor();

        loadBannerAd();
    }


    // Every fifth interaction tries to show an interstitial ad.
    private void maybeShowAd() {
        // Example: three colour clicks then two releases make clickCount 5, and 5 % 5 == 0 tries
        // an ad. If none is loaded, that chance is lost until the count reaches 10.
        clickCount++;
        if (clickCount % 5 == 0) {
            // Null replaces any listener left by showInterstitialThen, so closing this ad triggers
            // no back navigation or launch.
            tryShowInterstitial(null);
        }
    }

    public int getBodyImageRes() {
        // MAGINTO uses the indigo artwork, and default falls back to red. getLaserSoundRes follows
        // the same mapping.
        switch (beamColor) {
            case BLUE:
                return R.drawable.body_blue;
            case RED:
                return R.drawable.body_red;
            case GREEN:
                return R.drawable.body_green;
            case MAGINTO:
                return R.drawable.body_indigo;
            case YELLOW:
                return R.drawable.body_yellow;
            default:
                return R.drawable.body_red;
        }
    }

    public int getLaserSoundRes() {
        switch (beamColor) {
            case BLUE:
                return R.raw.blue_laser;
            case RED:
                return R.raw.red_laser;
            case GREEN:
                return R.raw.green_laser;
            case MAGINTO:
                return R.raw.indigo_laser;
            case YELLOW:
                return R.raw.yello_laser;
            default:
                return R.raw.red_laser;
        }
    }

    public void restoreBeamColor() {
        // A missing key gives RED, so first launch is red, while a string matching none of the
        // names changes nothing. The backgrounds here must match the ones in onClick, or the look
        // changes after a restart.
        String name = prefs.getString("beam_color", BeamColor.RED.name());
        if (name.equals(BeamColor.BLUE.name())) {
            colorMenuButton.setBackgroundResource(R.drawable.circular_blue_button);
            laserLightView.setBackgroundResource(R.drawable.light_blue);
            beamColor = BeamColor.BLUE;
        } else if (name.equals(BeamColor.RED.name())) {
            colorMenuButton.setBackgroundResource(R.drawable.circular_red_button);
            laserLightView.setBackgroundResource(R.drawable.light_red);
            beamColor = BeamColor.RED;
        } else if (name.equals(BeamColor.GREEN.name())) {
            colorMenuButton.setBackgroundResource(R.drawable.circular_green_button);
            laserLightView.setBackgroundResource(R.drawable.light_green);
            beamColor = BeamColor.GREEN;
        } else if (name.equals(BeamColor.MAGINTO.name())) {
            colorMenuButton.setBackgroundResource(R.drawable.circular_maginto_button);
            laserLightView.setBackgroundResource(R.drawable.light_indingo);
            beamColor = BeamColor.MAGINTO;
        } else if (name.equals(BeamColor.YELLOW.name())) {
            colorMenuButton.setBackgroundResource(R.drawable.circular_yellow_button);
            laserLightView.setBackgroundResource(R.drawable.light_yellow);
            beamColor = BeamColor.YELLOW;

        }
    }


    public void turnOffTorch() {
        // Callers must check camera for null. Clearing flash mode and stopping the preview ends
        // the session that turnOnTorch started.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        camera.stopPreview();
        Log.e("led","off");
    }
    public void turnOnTorch() {
        try {
            // Camera preview does not start until a surface is set, which is why a SurfaceView is
            // kept. An IOException is only printed.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Camera.Parameters parameters = camera.getParameters();
        // TORCH keeps the flash lit while the preview runs. The parameters are read, changed and
        // written back as a whole set.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        camera.startPreview();

        Log.e("led","on");

    }

    public void loadBannerAd() {
        // Each activity wires its own banner this way, so a failed load hides only that screen's
        // ad.
        AdView mAdView = findViewById(R.id.adView);


        mAdView.setAdListener(new AdVisibilityListener(this, mAdView));

        mAdView.loadAd(new AdRequest.Builder().addTestDevice("CFCC7A69AC3EF11468630E3498B0D873").build());
    }

    public void updateLightIcon() {

        // Same key and default true as isLightEnabled, so the icon matches what a press will do.
        // The sound and vibration icons follow the same rule.
        int ic_light = prefs.getBoolean("light", true) ? R.drawable.ic_bulb : R.drawable.ic_bulb_disable;
        lightButton.setImageResource(ic_light);

    }
    public void updateSoundIcon() {

        int ic_sound = prefs.getBoolean("sound", true) ? R.drawable.ic_sound : R.drawable.ic_sound_disable;
        soundButton.setImageResource(ic_sound);

    }

    public void playSound(int soundResId, boolean looping) {
        // Stopping first keeps at most one player, so a quick second press restarts the sound
        // instead of layering it.
        stopSound();
        mediaPlayer = MediaPlayer.create(this, soundResId);
        if (looping) {
            mediaPlayer.setLooping(looping);
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After playing through, the player frees itself and clears the field, so
                // stopSound then sees null.
                mp.release();
                mediaPlayer = null;
            }
        });
        mediaPlayer.start();
    }

    public void updateVibrationIcon() {

        int vibrationId = prefs.getBoolean("vibration", true) ? R.drawable.ic_vibration : R.drawable.ic_vibration_disable;
        vibrationButton.setImageResource(vibrationId);

    }

    public void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen bright, ACQUIRE_CAUSES_WAKEUP turns it on at acquire,
        // and ON_AFTER_RELEASE keeps it lit briefly after release.
        wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                "MyWakeLock");
        // No timeout is given, so only the releases in onStop and onDestroy end it.
        wakeLock.acquire();
    }

    public void stopSound() {
        if (mediaPlayer != null) {
            // Only a playing player is stopped and released; a finished one was already released
            // by its completion listener.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Wake locks count acquires by default, and releasing one that is not held throws, hence
        // the isHeld check. Each release pairs with the acquire from onCreate or onRestart.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart always follows onStop, which released the lock that onCreate created, so this
        // restores one hold.
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is shown, back navigation waits for the listener's onAdClosed()
        // callback. Otherwise it happens at once below.
        boolean consumed = showInterstitialThen(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // MainActivity.super runs the inherited back handling; plain onBackPressed() would
                // re-enter this override and try the ad again.
                MainActivity.super.onBackPressed();
            }
        });
        if (!consumed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.btnColorBlue:
                // Each colour case sets the same backgrounds as restoreBeamColor, hides the
                // palette, and stores the name that restoreBeamColor compares against. It then
                // sets beamColor for the next press.
                laserLightView.setBackgroundResource(R.drawable.light_blue);
                colorButtons.setVisibility(View.GONE);
                colorMenuButton.setBackgroundResource(R.drawable.circular_blue_button);
                prefs.putString("beam_color",BeamColor.BLUE.name());
                beamColor = BeamColor.BLUE;
                maybeShowAd();
                break;
            case R.id.btnColorGreen:
                laserLightView.setBackgroundResource(R.drawable.light_green);
                colorButtons.setVisibility(View.GONE);
                colorMenuButton.setBackgroundResource(R.drawable.circular_green_button);
                prefs.putString("beam_color",BeamColor.GREEN.name());
                beamColor = BeamColor.GREEN;
                maybeShowAd();
                break;
            case R.id.btnColorRed:
                laserLightView.setBackgroundResource(R.drawable.light_red);
                colorButtons.setVisibility(View.GONE);
                colorMenuButton.setBackgroundResource(R.drawable.circular_red_button);
                prefs.putString("beam_color",BeamColor.RED.name());
                beamColor = BeamColor.RED;
                maybeShowAd();
                break;

            case R.id.btnColorYellow:
                laserLightView.setBackgroundResource(R.drawable.light_yellow);
                colorButtons.setVisibility(View.GONE);
                colorMenuButton.setBackgroundResource(R.drawable.circular_yellow_button);
                prefs.putString("beam_color",BeamColor.YELLOW.name());
                beamColor = BeamColor.YELLOW;
                maybeShowAd();
                break;


            case R.id.btnColorMaginto:
                laserLightView.setBackgroundResource(R.drawable.light_indingo);
                colorButtons.setVisibility(View.GONE);
                colorMenuButton.setBackgroundResource(R.drawable.circular_maginto_button);
                prefs.putString("beam_color",BeamColor.MAGINTO.name());
                beamColor = BeamColor.MAGINTO;
                maybeShowAd();
                break;

            case R.id.btnColorMenu:
                if (colorButtons.getVisibility() == View.VISIBLE) {
                    colorButtons.setVisibility(View.GONE);
                } else {
                    colorButtons.setVisibility(View.VISIBLE);
                }
                maybeShowAd();
                break;
            case R.id.ibVibration:
                // Inverts the stored flag and redraws the icon. The touch handler re-reads the
                // flag, so nothing else needs updating. The sound and light cases work alike.
                boolean vibrationMode = isVibrationEnabled();
                prefs.putBoolean("vibration", !vibrationMode);
                updateVibrationIcon();
                maybeShowAd();
                break;
            case R.id.ibSound:
                boolean soundMode = isSoundEnabled();
                prefs.putBoolean("sound", !soundMode);
                updateSoundIcon();
                maybeShowAd();
                break;
            case R.id.ibLight:
                boolean lightMode = isLightEnabled();
                prefs.putBoolean("light", !lightMode);
                updateLightIcon();
                maybeShowAd();
                break;
            default:
                maybeShowAd();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
       // Camera.open() with no argument opens the first back-facing camera, or returns null if
       // there is none.
       camera =  Camera.open();
       surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flash goes off while the camera is still open, and then the camera is released so
        // other apps can use it. camera becomes null so queued runnables skip their torch calls.
        // Exceptions here are ignored.
        if(laserOn) {
            turnOffTorch();
        }
        try {
            camera.stopPreview();
            surfaceHolder = null;
            camera.release();
            camera = null;
        }catch (Exception e){

        }
    }


}
