/*
 * Static helpers over the default SharedPreferences for strings and boolean flags.
 */
package com.proj.islamic.prayer.support;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes to the default shared preferences, the store the screens read.
 */
public final class PrefsUtil {

    public static void saveString(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored before the call returns and a screen
        // opened next reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean hasFlag(Context context, String key) {
        // An unset key reads as false and setFlag only ever writes true, so through these helpers
        // a flag stays set once it is set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void setFlag(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).commit();
    }
}
