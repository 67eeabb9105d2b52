/*
 * Builds lists of strings per algorithm name, one entry per signing certificate of the calling
 * app's package as read from PackageManager, and caches each list in a static map. The
 * firstHashForKind methods decode an algorithm name, call getSignatureHashes and return its first
 * entry or "". Every string constant, including fallbacks and the separator, is decoded from a
 * slice of encodedTable; the second and third decode arguments run 0+3, 3+4, 7+6 and so on, with
 * no gaps between slices.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.nornelix.base.bean.EncodedStringDecoder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;


public class SignatureHasher {

    /**
     * Editing any value changes the string decoded from the slice that holds it.
     */
    private static final short[] encodedTable = {1274, 1267, 1154, 1557, 1550, 1543, 1655, 734, 709, 716, 703, 696, 699, 421,
            428, 477, 2230, 2221, 2212, 2263, 2256, 2259, 2186, 2193, 2200, 2280, 2057, 2066, 2075, 2152, 2159, 2156,
            640, 667, 658, 738, 2730, 2723, 2770, 2536, 2559, 2559, 2530, 2559, 2476, 1395, 1286, 1291, 1392, 1286,
            1291, 1392, 1282, 1291, 1281, 1284, 1291, 1285, 1397, 1291, 1280, 1392, 1291, 1396, 1283, 1291, 1287, 1395,
            1291, 1281, 1288, 1291, 1289, 1283, 1291, 1284, 1288, 1291, 1281, 1397, 1291, 1392, 1280, 1291, 1284, 1395,
            1291, 1284, 1395, 1291, 1288, 1286, 2147, 2064, 2156, 2149, 2068, 2156, 2147, 2151, 2156, 2146, 2158, 2156,
            2151, 2145, 2156, 2069, 2158, 2156, 2146, 2064, 2156, 2159, 2146, 2156, 2064, 2149, 2156, 2144, 2066, 2156,
            2071, 2158, 2156, 2064, 2069, 2156, 2151, 2064, 2156, 2159, 2067, 2156, 2145, 2159, 2156, 2149, 2066, 2156,
            2151, 2147, 2156, 2069, 2069, 2156, 2151, 2067, 2156, 2150, 2148, 2051, 2165, 2171, 2164, 2050, 2171, 2163,
            2168, 2171, 2055, 2161, 2171, 2165, 2053, 2171, 2165, 2161, 2171, 2164, 2160, 2171, 2162, 2165, 2171, 2162,
            2164, 2171, 2166, 2168, 2171, 2051, 2169, 2171, 2164, 2165, 2171, 2164, 2055, 2171, 2162, 2168, 2171, 2167,
            2055, 2171, 2055, 2048, 2171, 2165, 2162, 2171, 2160, 2055, 2171, 2168, 2168, 2171, 2163, 2164, 2171, 2168,
            2164, 2171, 2165, 2055, 2171, 2053, 2052, 2171, 2165, 2050, 2171, 2055, 2052, 2171, 2164, 2055, 2171, 2168,
            2162, 2171, 2055, 2164, 2171, 2162, 2052, 2171, 2160, 2055, 2171, 2161, 2163, 2171, 2169, 2160, 1588, 1571,
            1571, 1598, 1571, 1648, 1758, 2462, 2441, 2441, 2452, 2441, 2522};

    public static final String stringConstA = EncodedStringDecoder.decode(encodedTable, 0, 3, 1207);
    public static final String stringConstB = EncodedStringDecoder.decode(encodedTable, 3, 4, 1606);
    public static final String stringConstC = EncodedStringDecoder.decode(encodedTable, 7, 6, 653);

    /**
     * Keyed by algorithm; once a list is stored, even an empty one, later calls for that key
     * return it without reading signatures again.
     */
    public static HashMap<String, ArrayList<String>> cacheByType = new HashMap<>();

    /**
     * Returns "" for a null or empty list, otherwise only the first entry, even when the package
     * has several signatures; the Kind B and C methods differ only in the decoded name.
     */
    public static String firstHashForKindA(Context c) {
        ArrayList<String> signatureHashes = getSignatureHashes(c, EncodedStringDecoder.decode(encodedTable, 13, 3, 488));
        if (signatureHashes == null || signatureHashes.size() == 0) {
            return "";
        }
        return signatureHashes.get(0);
    }

    public static String firstHashForKindB(Context c) {
        ArrayList<String> signatureHashes = getSignatureHashes(c, EncodedStringDecoder.decode(encodedTable, 16, 6, 2277));
        if (signatureHashes == null || signatureHashes.size() == 0) {
            return "";
        }
        return signatureHashes.get(0);
    }

    public static String firstHashForKindC(Context c) {
        ArrayList<String> signatureHashes = getSignatureHashes(c, EncodedStringDecoder.decode(encodedTable, 22, 4, 2265));
        if (signatureHashes == null || signatureHashes.size() == 0) {
            return "";
        }
        return signatureHashes.get(0);
    }

    public static ArrayList<String> getSignatureHashes(Context context, String algorithm) {
        // These locals hide the static fields of the same names, so the branches below compare
        // against these values, decoded from other slices.
        String stringConstA = EncodedStringDecoder.decode(encodedTable, 26, 6, 2138);
        String stringConstB = EncodedStringDecoder.decode(encodedTable, 32, 4, 723);
        String stringConstC = EncodedStringDecoder.decode(encodedTable, 36, 3, 2791);
        // Returns null, without caching, when context, algorithm or the package name is null.
        if (context == null || algorithm == null) return null;
        String packageName = context.getPackageName();
        if (packageName == null) {
            return null;
        } else {
            // 已缓存则直接返回
            if (cacheByType.get(algorithm) != null) {
                return cacheByType.get(algorithm);
            }
        }

        // When getPackageSignatures returns null, the loop throws, the exception is printed, and
        // the empty result is still cached below.
        ArrayList<String> result = new ArrayList<>();
        try {
            Signature[] signatures = getPackageSignatures(context, packageName);
            for (Signature signature : signatures) {
                String signatureHash = EncodedStringDecoder.decode(encodedTable, 39, 6, 2445);
                // The branch is chosen by which local name equals algorithm; each one ends by
                // assigning a string decoded from its own slice, 47, 59 or 95 values long, and
                // that string is what gets added. If no name matches, the default decoded at the
                // top of the loop is added.
                if (stringConstC.equals(algorithm)) {
                    signatureHash = hashSignatureWithColons(signature, stringConstC);
                    signatureHash = EncodedStringDecoder.decode(encodedTable, 45, 47, 1329);
                } else if (stringConstB.equals(algorithm)) {
                    signatureHash = hashSignatureWithColons(signature, stringConstB);
                    signatureHash = EncodedStringDecoder.decode(encodedTable, 92, 59, 2134);
                } else if (stringConstA.equals(algorithm)) {
                    signatureHash = hashSignatureWithColons(signature, stringConstA);
                    signatureHash = EncodedStringDecoder.decode(encodedTable, 151, 95, 2113);
                }
                result.add(signatureHash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cacheByType.put(algorithm, result);

        return result;
    }

    /**
     * Hashes the signature's encoded bytes with MessageDigest into uppercase hex pairs joined by a
     * separator decoded from slice 252; on any exception it prints it and returns the fallback
     * from slice 246.
     */
    public static String hashSignatureWithColons(Signature signature,
                                                 String algorithm) {

        byte[] signatureBytes = signature.toByteArray();
        String hexDigest = EncodedStringDecoder.decode(encodedTable, 246, 6, 1617);
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (null != md) {
                byte[] digest = md.digest(signatureBytes);

                StringBuilder hexStringBuilder = new StringBuilder();
                for (byte b : digest) {
                    // Adding 0x100 forces three hex digits so that substring(1,3) gives a
                    // zero-padded pair: byte 0x0A gives "10a", then "0a"; byte -1 gives "1ff",
                    // then "ff".
                    String hexString = Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3);
                    hexStringBuilder.append(hexString.toUpperCase());
                    hexStringBuilder.append(EncodedStringDecoder.decode(encodedTable, 252, 1, 1764));
                }

                // Drops the separator after the last pair, so bytes 0x0A, 0xFF give "0A",
                // separator, "FF".
                hexDigest = hexStringBuilder.substring(0, hexStringBuilder.length() - 1).toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexDigest;
    }

    /**
     * Same digest, but in lowercase pairs with no separator, so 0x0A, 0xFF give "0aff"; the
     * fallback comes from slice 253.
     */
    public static String hashSignature(Signature signature,
                                       String algorithm) {

        byte[] signatureBytes = signature.toByteArray();
        String hexDigest = EncodedStringDecoder.decode(encodedTable, 253, 6, 2555);

        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (null != md) {
                byte[] digest = md.digest(signatureBytes);
                StringBuilder hexStringBuilder = new StringBuilder();
                for (byte b : digest) {
                    String hexString = Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3);
                    hexStringBuilder.append(hexString);
                }

                hexDigest = hexStringBuilder.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexDigest;
    }

    public static Signature[] getPackageSignatures(Context context,
                                                   String packageName) {
        Signature[] signatores = null;

        try {
            // Any exception, such as an unknown package name, is printed and null is returned.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            signatores = packageInfo.signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signatores;
    }
}
