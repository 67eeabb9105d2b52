package com.nornelix.daqiandy.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import app.textspan.setTargetClickable
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.app.DqApplication

/**
 * A price as CurrencyFormatter writes it for the app's channel (priceTag 499 → "₹499", as the pay bar
 * and the channel sheet show it), with the currency sign drawn at 60% of the text size.
 */
fun priceSpan(price: Int): SpannableString {
    val text = CurrencyFormatter.getMoneyUnitForAmount(DqApplication.appContext, price)
    val sign = text.indexOf(CurrencyFormatter.formatThousands(price)).coerceAtLeast(0)
    return SpannableString(text).apply {
        if (sign > 0) setSpan(RelativeSizeSpan(0.6f), 0, sign, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

@JvmName("setPriceTextOn")
fun TextView.setPriceText(price: Int) {
    text = priceSpan(price)
}

fun setPriceText(textView: TextView, price: Int) {
    textView.text = priceSpan(price)
}

/** The former price: the same format, struck through. */
fun TextView.setLinePriceText(price: Int) {
    text = priceSpan(price)
    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
}

/** Colours the view's whole text [normalColor] and the first [keyword] in it [highlightColor]. */
fun TextView.highlightKeyword(keyword: String?, @ColorInt normalColor: Int, @ColorInt highlightColor: Int) {
    val full = text?.toString() ?: return
    val span = SpannableString(full)
    span.setSpan(ForegroundColorSpan(normalColor), 0, full.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val start = if (keyword.isNullOrEmpty()) -1 else full.indexOf(keyword)
    if (start >= 0) {
        span.setSpan(ForegroundColorSpan(highlightColor), start, start + keyword!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = span
}

fun TextView.highlightText(keyword: String?, @ColorInt normalColor: Int, @ColorInt highlightColor: Int) =
    highlightKeyword(keyword, normalColor, highlightColor)

fun TextView.setHighlightText(keyword: String?, @ColorInt normalColor: Int, @ColorInt highlightColor: Int) =
    highlightKeyword(keyword, normalColor, highlightColor)

fun applyTextColors(textView: TextView, target: String?, @ColorInt normalColor: Int, @ColorInt targetColor: Int) =
    textView.highlightKeyword(target, normalColor, targetColor)

/** Makes the first [target] in the view's text bold. */
fun TextView.setTargetBoldText(target: String?) {
    val full = text?.toString() ?: return
    val start = if (target.isNullOrEmpty()) -1 else full.indexOf(target)
    if (start < 0) return
    val span = SpannableString(text)
    span.setSpan(StyleSpan(Typeface.BOLD), start, start + target!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = span
}

/**
 * Turns the first [text] in the view's text into a link in [underlineColor] (underlined when
 * [underlineWidth] is true) that runs [onClick] when tapped.
 */
fun TextView.setTargetUnderlineAndSetOnclickText(
    text: String?,
    @ColorInt underlineColor: Int,
    underlineWidth: Boolean = true,
    onClick: () -> Unit
) {
    if (!text.isNullOrEmpty()) setTargetClickable(text, underlineColor, underlineWidth, onClick)
}
