/*
 * Reads and writes string settings in one private preferences file named after the package.
 */
package com.almevik.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the app's own SharedPreferences file.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getPreferences(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void savePreferences(Context context, String key, String value) {
        // apply writes to disk in the background, so a read straight after sees the new value from
        // memory even before the file is written.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
