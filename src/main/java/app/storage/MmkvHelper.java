/*
 * Wraps MMKV in static typed puts and gets that take the instance to use, set key expiry with
 * duration 0 on it, then encode or decode one key. putObject and getObject add object storage,
 * choosing Parcelable marshalling or a Gson JSON string by the value's type or by the requested
 * class. init must run before any instance is opened, including the one UserStorage opens when it
 * is first loaded.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    /**
     * mmkvWithID throws until MMKV.initialize has set the storage root from this context, so this
     * call has to come first.
     */
    public static void init(final Context context) {
        MMKV.initialize(context);
    }

    public static void putInt(final MMKV mmkv, final String key, int i) {
        // A duration of 0 means keys never expire by default; every method here repeats this call
        // before its own access.
        mmkv.enableAutoKeyExpire(0);
        mmkv.encode(key, i);
    }

    public static void putLong(final MMKV mmkv, final String key, long l) {
        mmkv.enableAutoKeyExpire(0);
        mmkv.encode(key, l);
    }

    public static void putString(final MMKV mmkv, final String key, String s) {
        mmkv.enableAutoKeyExpire(0);
        mmkv.encode(key, s);
    }

    public static void putBool(final MMKV mmkv, final String key, boolean b) {
        mmkv.enableAutoKeyExpire(0);
        mmkv.encode(key, b);
    }

    public static void putBytes(final MMKV mmkv, final String key, byte[] s) {
        mmkv.enableAutoKeyExpire(0);
        mmkv.encode(key, s);
    }

    /**
     * A missing key reads as 0; getIntOr with a sentinel such as -1 tells absence apart from a
     * stored 0.
     */
    public static int getInt(final MMKV mmkv, final String key) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeInt(key);
    }

    public static int getIntOr(final MMKV mmkv, final String key, int defaultValue) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeInt(key, defaultValue);
    }

    public static long getLong(final MMKV mmkv, final String key) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeLong(key);
    }

    public static long getLongOr(final MMKV mmkv, final String key, long defaultValue) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeLong(key, defaultValue);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(final MMKV mmkv, final String key) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeString(key);
    }

    public static String getStringOr(final MMKV mmkv, final String key, String defaultValue) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeString(key, defaultValue);
    }

    public static void putFloat(final MMKV mmkv, final String key, float f) {
        mmkv.enableAutoKeyExpire(0);
        mmkv.encode(key, f);
    }

    public static float getFloat(final MMKV mmkv, final String key) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeFloat(key);
    }

    public static float getFloatOr(final MMKV mmkv, final String key, float defaultValue) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static boolean getBool(final MMKV mmkv, final String key) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeBool(key);
    }

    public static boolean getBoolOr(final MMKV mmkv, final String key, boolean defaultValue) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeBool(key, defaultValue);
    }

    public static byte[] getBytes(final MMKV mmkv, final String key) {
        mmkv.enableAutoKeyExpire(0);
        return mmkv.decodeBytes(key);
    }

    public static void remove(final MMKV mmkv, final String key) {
        mmkv.enableAutoKeyExpire(0);
        mmkv.removeValueForKey(key);
    }

    /**
     * The return value is MMKV's success flag from encode. Because getObject picks the decoder
     * from the class alone, a key must be read back with a class of the same kind, Parcelable or
     * not, that it was written with.
     */
    public static boolean putObject(final MMKV mmkv, final String key, @NonNull Object entity) {
        mmkv.enableAutoKeyExpire(0);
        if (entity instanceof Parcelable) {
            return mmkv.encode(key, ((Parcelable) entity));
        } else {
            return mmkv.encode(key, new Gson().toJson(entity));
        }
    }

    /**
     * A missing key or an empty string returns null rather than being parsed, so callers must
     * handle null for absent objects.
     */
    public static <T> T getObject(final MMKV mmkv, final String key, @NonNull Class<T> clazz) {
        mmkv.enableAutoKeyExpire(0);
        if (Parcelable.class.isAssignableFrom(clazz)) {
            // The raw Class cast satisfies decodeParcelable's Parcelable bound, which T does not
            // declare.
            return (T) mmkv.decodeParcelable(key, (Class) clazz);
        } else {
            String content = mmkv.decodeString(key, null);
            if (!TextUtils.isEmpty(content)) {
                return new Gson().fromJson(content, clazz);
            }
        }
        return null;
    }
}
