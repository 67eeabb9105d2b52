/*
 * Static wrapper around one private SharedPreferences file shared by the whole process. init must
 * run before any getter or putter, because all of them use the static prefs or editor fields,
 * which are null until then. All putters share one Editor and apply each change as soon as it is
 * made.
 */
package com.sdk.obsinstallapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static final String PREF_NAME = "pkg_sp";

    /**
     * Public key names, so callers use the same keys when reading and writing.
     */
    public static final String KEY_RECEIVER_PKG = "receiver_pkg";
    public static final String KEY_LAST_PKG = "last_pkg";

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static void init(Context ctx) {
        // Only the first call opens the file; later calls are ignored.
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // A single Editor is reused by every put method.
            editor = prefs.edit();
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static void putFloat(String key, float value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read that follows sees the new value.
        editor.putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }
}
