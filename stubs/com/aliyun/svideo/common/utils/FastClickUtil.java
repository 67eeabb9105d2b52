// Stand-in for Aliyun's svideo FastClickUtil (served only by Aliyun's own repository): true when
// called again within 500 ms (isFastClick) or 1000 ms (isFastClickLong) of the last call that
// returned false.
package com.aliyun.svideo.common.utils;

import android.os.SystemClock;

public final class FastClickUtil {
    private static long lastClick;
    private static long lastClickLong;

    private FastClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }

    public static synchronized boolean isFastClickLong() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickLong < 1000) return true;
        lastClickLong = now;
        return false;
    }
}
