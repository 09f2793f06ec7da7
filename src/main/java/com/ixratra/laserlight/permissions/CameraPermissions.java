/*
 * Checks and requests the runtime camera permission: hasCameraPermission reports granted on
 * devices below API 23 and otherwise asks ContextCompat, while requestCameraPermission opens the
 * system dialog with request code 2 for the activity's result callback.
 */
package com.ixratra.laserlight.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class CameraPermissions {

    private static boolean hasAllPermissions(Context context, String... permissions) {
        boolean ret = true;
        for (String p : permissions) {
            // Once ret is false, short-circuiting skips further checks, so the result is true only
            // if every listed permission is granted; an empty list returns true.
            if (!ret || ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED)
                ret = false;
        }
        return ret;
    }

    public static boolean hasCameraPermission(Context context) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ret = hasAllPermissions(context, Manifest.permission.CAMERA);

        // Below API 23, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            ret = true;

        return ret;
    }

    public static void requestCameraPermission(AppCompatActivity act) {
        ActivityCompat.requestPermissions(act, new String[]
                {
                        Manifest.permission.CAMERA
                }, 2);
    }

}
