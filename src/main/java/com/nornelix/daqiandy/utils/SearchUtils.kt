/*
 * Returns a copy of text in which each case-insensitive match of the keyword is coloured. The
 * keyword is matched whole, or each of its characters is matched on its own. Matching runs on the
 * plain text while the spans go on the builder, and the offsets agree because the builder starts
 * as a copy of text.
 */
package com.nornelix.daqiandy.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.nornelix.base.utils.LogUtils
import java.util.regex.Pattern

object SearchUtils {

    fun stringToHighLight(text: String, keyWord: String, isCut: Boolean = false): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        try {
            val keys = mutableListOf<String>()
            // With isCut, "ab" becomes the keys "a" and "b". Each key is highlighted wherever it
            // appears, not only where the whole keyword does.
            if (isCut) {
                val charArray = keyWord.toCharArray()
                for (i in charArray.indices) {
                    keys.add(keyWord.substring(i, i + 1))
                }
            } else {
                keys.add(keyWord)
            }

            for (name in keys) {
                var pointName: String = ""
                // Each regex metacharacter gets a backslash in front so the key matches literally;
                // for example "c++" becomes c\+\+.
                if (name.any { "\\.[]{}()*+?^$|".indexOf(it) >= 0 }) {
                    // Escape the regex metacharacters
                    for (char in name.toCharArray()) {
                        if ("\\.[]{}()*+?^$|".indexOf(char) >= 0){
                            pointName = pointName +"\\"
                            pointName = pointName + char
                        }else{
                            pointName = pointName + char
                        }
                    }

                } else {
                    pointName = name
                }
                val pattern = Pattern.compile("(?i)$pointName")
                val matcher = pattern.matcher(text)
                while (matcher.find()) {
                    // INCLUSIVE_EXCLUSIVE means text later inserted at the start of a match takes
                    // the colour, while text inserted at its end does not.
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFE291")),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (ex: Exception) {
            // Any failure is only logged, and the builder is returned with whatever spans were set
            // before the failure.
            LogUtils.log("stringToHighLight-Error-------->" + ex)
        }
        return builder
    }
}
