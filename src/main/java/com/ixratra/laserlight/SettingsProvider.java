/*
 * Lazily builds one shared SettingsStore from the first caller's context; later context arguments
 * are ignored.
 */
package com.ixratra.laserlight;

import android.content.Context;

public class SettingsProvider {
    public static SettingsStore instance;

    public static SettingsStore getInstance(Context context) {
        if(instance == null){
            instance = new SettingsStore(context);
        }

        return instance;
    }

}
