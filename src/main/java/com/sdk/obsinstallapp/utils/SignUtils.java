/*
 * Builds and checks SHA-256 request signatures. Parameters are sorted by key, joined as key=value
 * pairs, followed by the timestamp and the secret, then hashed to uppercase hex. The static sign
 * helper parses a JSON string into a map first. verifySign rejects timestamps outside the
 * tolerance window, recomputes the signature and compares it with the caller's.
 */
package com.sdk.obsinstallapp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SignUtils {

    private String secret = "YOUR_SIGN_SECRET";
    // A timestamp may be up to five minutes off the clock, either way.
    private long toleranceMillis = 5 * 60 * 1000L;
    static String sampleJson = "{\n" +
            "    \"oaid\": \"abcdee11111\",\n" +
            "    \"android_id\": \"11122333cc\",\n" +
            "    \"vendor\": \"OPPO\",\n" +
            "    \"os_version\": \"14\",\n" +
            "    \"ip\": \"1.34.2115\",\n" +
            "    \"report_type\": \"0\",\n" +
            "    \"applist\": [\n" +
            "        {\n" +
            "            \"package_name\": \"com.baidu.searchbox\",\n" +
            "            \"install_time\": \"1752502327\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"package_name\": \"com.ss.android.ugc.aweme\",\n" +
            "            \"install_time\": \"1752502338\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";
    /**
     * Any exception while parsing or signing gives an empty string instead of a signature. The
     * timestamp is signed in its decimal text form.
     */
    static public String sign(String sampleJson, long timestamp) {
        SignUtils signUtils = new SignUtils();
        String getSign = "";
        try {
            getSign = signUtils.computeSign(JsonParseUtil.toMap(new JSONObject(sampleJson.toString())), String.valueOf(timestamp));
            System.out.println(timestamp);
        } catch (Exception e) {
            getSign = "";
        }
        return getSign;
    }

    /**
     * Keys are sorted before joining, so the signature does not depend on map order. For example,
     * {b=2, a=1} with timestamp 5 hashes "a=1&b=2&timestamp=5&secret=" followed by the secret. The
     * result is uppercase hex.
     */
    public String computeSign(Map<String, Object> params, String timestamp) {
        // Sorting by natural String order means a null key in params would throw here.
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            // Nested maps and lists are signed as their JSON text, so their structure is covered
            // by the hash. Other values use their string form, and a null value becomes "null".
            if (val instanceof Map || val instanceof Iterable) {
                sb.append(key).append("=").append(JsonParseUtil.objectToJsonString(val)).append("&");
            } else {
                sb.append(key).append("=").append(val).append("&");
            }
        }
        sb.append("timestamp=").append(timestamp).append("&secret=").append(secret);
        String hash = sha256Hex(sb.toString());
        return hash.toUpperCase();
    }


    /**
     * Produces 64 lowercase hex characters; the caller uppercases them.
     */
    private String sha256Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0 to 255; for example, byte -1
                // becomes ff.
                String hex = Integer.toHexString(0xff & b);
                // Single-digit values are zero-padded, so 0x0a becomes "0a" and every byte takes
                // exactly two characters.
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 support is required on every Java platform, so this checked exception is
            // rethrown as unchecked.
            throw new RuntimeException("SHA-256加密算法不存在", e);
        }
    }

    public boolean verifySign(Map<String, Object> params,
                              String timestamp,
                              String signatureFromClient) {
        long ts;
        try {
            // A timestamp that is not a valid decimal long fails verification without hashing.
            ts = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The timestamp is read as milliseconds. With now = 1,000,000, ts = 700,000 is exactly
        // 300,000 away and passes, while ts = 699,999 is 300,001 away and fails.
        if (Math.abs(now - ts) > toleranceMillis) return false;

        String computed = computeSign(params, timestamp);
        // The computed signature is always uppercase, so uppercasing the client's value makes the
        // comparison ignore case.
        return computed.equals(signatureFromClient.toUpperCase());
    }

}
