// Stand-in for the native signing helper com.liwf.basedqso.DqNativeSignUtil (its .so and classes
// are served by no registry). The native library returned the key that request bodies are
// encrypted with; here that key comes from the Java system property "dq.sign.key" (empty when unset).
package com.liwf.basedqso;

public final class DqNativeSignUtil {
    private DqNativeSignUtil() {
    }

    public static String signParamKeyFromJNI() {
        return System.getProperty("dq.sign.key", "");
    }
}
