/*
 * Returns a spannable copy of the text in which every case-insensitive match of the keyword, or of
 * each of its characters, is coloured #FFE291. Each key has its regex metacharacters escaped and
 * is compiled with (?i), and every match gets a span. An exception is logged, and the builder is
 * returned with whatever spans were already set.
 */
package app.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern
import com.nornelix.base.utils.LogUtils

/**
 * 关键字高亮
 */
object KeywordHighlighter {

    fun highlightKeyword(
        text: String,
        keyWord: String,
        perCharacter: Boolean = false
    ): SpannableStringBuilder {

        // 创建一个可编辑的SpannableStringBuilder对象
        val builder = SpannableStringBuilder(text)

        try {
            var keys: ArrayList<String>
            // In per-character mode, "ab" becomes keys "a" and "b", each highlighted wherever it
            // appears on its own.
            if (perCharacter) {
                keys = ArrayList()
                for (i in keyWord.indices) {
                    keys.add(keyWord.substring(i, i + 1))
                }
            } else {
                keys = arrayListOf(keyWord)
            }

            for (i in keys.indices) {
                // 转义正则元字符，避免破坏正则表达式
                if (keys[i].any { "\\.[]{}()*+?^$|".indexOf(it) >= 0 }) {
                    var key = ""
                    val chars: CharArray = keys[i].toCharArray()
                    for (char in chars) {
                        if ("\\.[]{}()*+?^$|".indexOf(char) >= 0) {
                            key += "\\$char"
                        } else {
                            key += char
                        }
                    }

                    keys[i] = key
                }

                // 创建一个用于匹配关键字的正则表达式（忽略大小写）
                val pattern = Pattern.compile("(?i)${keys[i]}")
                val matcher = pattern.matcher(text)
                // 查找并应用颜色样式到匹配的关键字
                while (matcher.find()) {
                    val color: Int = Color.parseColor("#FFE291")
                    // Match offsets come from the original text and fit the builder because the
                    // builder was created from that same text.
                    builder.setSpan(
                        ForegroundColorSpan(color),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

            }
        } catch (e: Exception) {
            LogUtils.logDebug("stringToHighLight-Error-------->" + e.toString())
        }
        return builder
    }
}
