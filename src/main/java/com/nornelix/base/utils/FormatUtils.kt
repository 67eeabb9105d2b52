package com.nornelix.base.utils

/** Text format checks. */
object FormatUtils {
    /** True when [str] is non-empty and only digits. */
    @JvmStatic
    fun isNumeric(str: String?): Boolean = !str.isNullOrEmpty() && str.all { it in '0'..'9' }
}
