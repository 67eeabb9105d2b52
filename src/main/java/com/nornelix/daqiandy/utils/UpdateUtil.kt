/*
 * Compares dot-separated version names numerically segment by segment, and reports whether the
 * installed app's version is newer than a given one.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import com.nornelix.base.utils.AppInfoUtils

object UpdateUtil {

    fun compareVersionNameIsBigger(context: Context, version: String): Boolean {
        val currentVersionName = AppInfoUtils.getVersionName(context)!!
        // Only a strictly greater installed version gives true; an equal, older or unparsable
        // version gives false.
        return compareVersionName(currentVersionName, version) == 1
    }


    /**
     * 比较两个版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    fun compareVersionName(version1: String, version2: String): Int {
        try {
            if (version1 == version2) {
                return 0
            }

            // split takes a regex here, so the dot must be escaped.
            val v1 = version1.split("\\.".toRegex()).toTypedArray()
            val v2 = version2.split("\\.".toRegex()).toTypedArray()

            val minSize = Math.min(v1.size, v2.size)
            var result = 0
            var i = 0
            while (i < minSize) {
                // Segments are compared as numbers, not as text, so "1.10" is greater than "1.9".
                result = Integer.parseInt(v1[i]) - Integer.parseInt(v2[i])
                if (result != 0) {
                    break
                }
                i++
            }

            // When the shared prefix is equal, any non-zero extra segment decides the result. So
            // "1.2.0" equals "1.2", and "1.2.1" is greater than "1.2".
            if (result == 0) {
                for (j in i until v1.size) {
                    if (Integer.parseInt(v1[j]) > 0) {
                        return 1
                    }
                }
                for (k in i until v2.size) {
                    if (Integer.parseInt(v2[k]) > 0) {
                        return -1
                    }
                }
                return 0
            }
            // The result is always 1 or -1, never a larger difference.
            return if (result > 0) 1 else -1
        } catch (e: Exception) {
            e.printStackTrace()
            // A non-numeric segment such as "2-beta" throws NumberFormatException, and the two
            // versions are then reported as equal.
            return 0
        }
    }
}
