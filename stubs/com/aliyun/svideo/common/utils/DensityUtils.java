// Stand-in for Aliyun's svideo DensityUtils (served only by Aliyun's own repository): the screen
// size in pixels as {width, height}.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
