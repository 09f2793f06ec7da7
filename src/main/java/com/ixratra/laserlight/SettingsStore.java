/*
 * A thin wrapper over a private SharedPreferences file. Reads go straight to it, and each put
 * writes through one editor created in the constructor and commits synchronously before returning.
 */
package com.ixratra.laserlight;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String prefsName;

    public SettingsStore(Context context) {
        // The file name is the class's simple name, so renaming the class starts an empty settings
        // file.
        prefsName = SettingsStore.class.getSimpleName();
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return prefs.getBoolean(key,defaultValue);
    }
    public String getString(String key, String defaultValue){
        return prefs.getString(key,defaultValue);
    }
    public void putBoolean(String key, boolean value){
        editor.putBoolean(key,value);
        editor.commit();
    }

    public void putString(String key, String value){
        editor.putString(key,value);
        editor.commit();
    }
}
