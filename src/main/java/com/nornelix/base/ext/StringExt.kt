package com.nornelix.base.ext

import android.util.Base64
import java.util.Locale

private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/** True when the text is an e-mail address. */
fun String?.isEmail(): Boolean = this != null && EMAIL.matches(this)

/** True when the text matches [regexRule], or, without a rule, is 6 to 15 digits. */
fun String?.isPhoneNum(regexRule: String? = null): Boolean {
    if (this.isNullOrEmpty()) return false
    return if (regexRule.isNullOrEmpty()) matches(Regex("^\\d{6,15}$")) else matches(Regex(regexRule))
}

/** The UTF-8 text a Base64 string holds; the string itself when it is not Base64. */
fun String?.deCodebase64ToString(): String {
    if (this.isNullOrEmpty()) return ""
    return try {
        String(Base64.decode(this, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        this
    }
}

/** A count for display: 999, 1.2K, 3.4M. */
fun Long?.commentConversion(): String {
    val n = this ?: 0L
    return when {
        n >= 1_000_000 -> String.format(Locale.US, "%.1fM", n / 1_000_000.0)
        n >= 1_000 -> String.format(Locale.US, "%.1fK", n / 1_000.0)
        else -> n.toString()
    }
}

fun Int?.commentConversion(): String = this?.toLong().commentConversion()

/** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
fun timeConversion(seconds: Long): String {
    val s = if (seconds < 0) 0 else seconds
    val h = s / 3600
    val m = s % 3600 / 60
    val sec = s % 60
    return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, sec)
    else String.format(Locale.US, "%02d:%02d", m, sec)
}

fun timeConversion(seconds: Int): String = timeConversion(seconds.toLong())
