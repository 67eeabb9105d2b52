/*
 * Keeps every MMKV value in static in-memory maps by replacing MMKV's native methods.
 * getMMKVWithID and getDefaultMMKV turn an id into a numeric handle, and each encode, decode,
 * count and remove call then works on that handle's map. Handles are numbered from 1 in the order
 * ids are first seen, and an id keeps its handle and map for as long as this class stays loaded.
 * The two instance calls that take no handle read it from the real object's nativeHandle field.
 */
package com.nornelix.daqiandy.testing;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Host stand-in for MMKV's native storage engine: MMKV's JNI library is built for Android only and
 * can't load in the Robolectric JVM, so its native calls keep the values in memory, one map per
 * MMKV id. MMKV's own Java code (the public API the app calls) runs unchanged on top of it.
 * Registered in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Maps each id to its handle. A new handle is the map's size plus one, so the first id gets 1
     * and the second gets 2, and no handle is handed out twice.
     */
    private static final Map<String, Long> HANDLES = new HashMap<>();
    /**
     * Holds one value map per handle, created together with the handle. Values are kept boxed as
     * Boolean, Integer, Long, Float, Double, String, String[] or byte[].
     */
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    @RealObject private MMKV realMMKV;

    /**
     * Synchronized so two threads registering new ids at once can't read the same size and get the
     * same handle.
     */
    private static synchronized long handleFor(String mmapID) {
        Long handle = HANDLES.get(mmapID);
        if (handle == null) {
            handle = (long) (HANDLES.size() + 1);
            HANDLES.put(mmapID, handle);
            STORES.put(handle, new HashMap<>());
        }
        return handle;
    }

    /**
     * Gives null for a handle that handleFor never returned, and the callers below then throw a
     * NullPointerException.
     */
    private static Map<String, Object> store(long handle) {
        return STORES.get(handle);
    }

    private long ownHandle() {
        return ReflectionHelpers.getField(realMMKV, "nativeHandle");
    }

    /**
     * Mode, encryption key, root path and capacity are ignored, so the same id always yields the
     * same handle and store.
     */
    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return handleFor(mmapID);
    }

    /**
     * The default instance is only the id "mmkv.default", so a getMMKVWithID call for that id
     * shares its values.
     */
    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleFor("mmkv.default");
    }

    /**
     * Always reports a matching process mode.
     */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    /**
     * Each encode stores the value under the key, replacing a value of any other type, and always
     * reports success.
     */
    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) { store(handle).put(key, value); return true; }

    /**
     * The _2 variants drop the expiry argument, so a value written with an expiry never lapses
     * here.
     */
    @Implementation
    protected boolean encodeBool_2(long handle, String key, boolean value, int expire) { return encodeBool(handle, key, value); }

    /**
     * Only a stored Boolean is returned; a number or a string under the key gives defaultValue.
     */
    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) { store(handle).put(key, value); return true; }

    @Implementation
    protected boolean encodeInt_2(long handle, String key, int value, int expire) { return encodeInt(handle, key, value); }

    /**
     * Any stored Number is converted, so a value written by encodeLong reads back truncated:
     * 5000000000L comes back as 705032704.
     */
    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) { store(handle).put(key, value); return true; }

    @Implementation
    protected boolean encodeLong_2(long handle, String key, long value, int expire) { return encodeLong(handle, key, value); }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) { store(handle).put(key, value); return true; }

    @Implementation
    protected boolean encodeFloat_2(long handle, String key, float value, int expire) { return encodeFloat(handle, key, value); }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) { store(handle).put(key, value); return true; }

    @Implementation
    protected boolean encodeDouble_2(long handle, String key, double value, int expire) { return encodeDouble(handle, key, value); }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    /**
     * A null value deletes the key, so containsKey then returns false and decodeString returns the
     * default.
     */
    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) store(handle).remove(key); else store(handle).put(key, value);
        return true;
    }

    @Implementation
    protected boolean encodeString_2(long handle, String key, String value, int expire) { return encodeString(handle, key, value); }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object v = store(handle).get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    /**
     * The array is copied on the way in and on the way out, so later edits to the caller's array
     * or to a returned array don't change the stored set.
     */
    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        if (value == null) store(handle).remove(key); else store(handle).put(key, value.clone());
        return true;
    }

    @Implementation
    protected boolean encodeSet_2(long handle, String key, String[] value, int expire) { return encodeSet(handle, key, value); }

    /**
     * Returns null rather than a default when the key holds no String[].
     */
    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object v = store(handle).get(key);
        return v instanceof String[] ? ((String[]) v).clone() : null;
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) store(handle).remove(key); else store(handle).put(key, value.clone());
        return true;
    }

    @Implementation
    protected boolean encodeBytes_2(long handle, String key, byte[] value, int expire) { return encodeBytes(handle, key, value); }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object v = store(handle).get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) { return store(handle).containsKey(key); }

    /**
     * Key order follows the HashMap, not the write order. filterExpire has no effect because no
     * value expires here.
     */
    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) { return store(handle).keySet().toArray(new String[0]); }

    @Implementation
    protected long count(long handle, boolean filterExpire) { return store(handle).size(); }

    @Implementation
    protected void removeValueForKey(long handle, String key) { store(handle).remove(key); }

    /**
     * The handle comes from the real MMKV object, and keys that aren't stored are skipped.
     */
    @Implementation
    protected void removeValuesForKeys(String[] keys) { store(ownHandle()).keySet().removeAll(new HashSet<>(Arrays.asList(keys))); }

    /**
     * Empties the map but keeps the id's handle, so later calls for that id reuse the same store,
     * now empty.
     */
    @Implementation
    protected void clearAll() { store(ownHandle()).clear(); }

    /**
     * No expiry is tracked; the call only reports success.
     */
    @Implementation
    protected boolean enableAutoKeyExpire(int expireDurationInSecond) { return true; }
}
