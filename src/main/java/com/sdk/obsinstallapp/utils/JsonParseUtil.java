package com.sdk.obsinstallapp.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a JSON object into plain maps and lists (for signing), and such values back into JSON text.
 */
public class JsonParseUtil {

    /** The object's entries; nested objects become maps, arrays become lists, JSON null becomes null. */
    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toList((JSONArray) value);
        if (value == JSONObject.NULL) return null;
        return value;
    }

    /** JSON text of a map, a list (or other iterable) or a single value. */
    public static String objectToJsonString(Object value) {
        if (value instanceof Map) return new JSONObject((Map<?, ?>) value).toString();
        if (value instanceof Collection) return new JSONArray((Collection<?>) value).toString();
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) array.put(JSONObject.wrap(item));
            return array.toString();
        }
        return String.valueOf(JSONObject.wrap(value));
    }
}
