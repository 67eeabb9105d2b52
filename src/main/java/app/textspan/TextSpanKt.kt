/*
 * TextView extensions that build spanned text: they add icons at the ends, colour or bold a
 * substituted or matched substring, make a substring clickable, or paint the text with a
 * horizontal gradient. Each one builds a SpannableString or SpannableStringBuilder, sets spans on
 * character ranges found with indexOf, and then assigns the result to the view's text.
 */
package app.textspan

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.nornelix.base.R

fun TextView.setTextWithDrawables(
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    text: String,
    leftSize: Int? = null,
    rightSize: Int? = null
) {
    // One space is reserved per icon because an ImageSpan draws over the characters it covers; for
    // example, "Hi" with both icons becomes " Hi ", with spans on 0..1 and 3..4.
    val spaceLeft = if (leftIcon != null) " " else ""
    val spaceRight = if (rightIcon != null) " " else ""
    val content = spaceLeft + text + spaceRight

    val spannable = SpannableString(content)

    // Left icon
    leftIcon?.let {
        ContextCompat.getDrawable(context, it)?.apply {
            // A given size makes the icon a size-by-size square; without one, the drawable keeps
            // its intrinsic dimensions.
            val width = leftSize ?: intrinsicWidth
            val height = leftSize ?: intrinsicHeight
            setBounds(0, 0, width, height)
            spannable.setSpan(
                ImageSpan(this, ImageSpan.ALIGN_BASELINE),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Right icon
    rightIcon?.let {
        ContextCompat.getDrawable(context, it)?.apply {
            val width = rightSize ?: intrinsicWidth
            val height = rightSize ?: intrinsicHeight
            setBounds(0, 0, width, height)
            // This is the index of the trailing space, just after the text and any leading space:
            // 1 + 2 = 3 in the " Hi " example.
            val insertIndex = spaceLeft.length + text.length
            spannable.setSpan(
                ImageSpan(this, ImageSpan.ALIGN_BASELINE),
                insertIndex,
                insertIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    this.text = spannable
}

fun TextView.setStyledPlaceholder(
    @StringRes stringRes: Int,
    dynamicText: String,
    @ColorInt color: Int,
    placeholder: String = "%s"
) {
    val fullText = context.getString(stringRes)
    // If the string has no placeholder, it is shown unstyled.
    if (fullText.indexOf(placeholder) == -1) {
        this.text = fullText
        return
    }

    val finalText = fullText.replace(placeholder, dynamicText)

    val spannable = SpannableStringBuilder(finalText)
    // Expects the placeholder to sit inside single quotes; the +1 skips the opening quote. For
    // example, "Delete '%s'?" with "A" gives "Delete 'A'?", where the quote is at 7, so the span
    // covers 8..9.
    val startIndex = finalText.indexOf("'$dynamicText'") + 1
    val endIndex = startIndex + dynamicText.length

    // 设置颜色
    spannable.setSpan(
        ForegroundColorSpan(color),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 设置加粗
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    this.text = spannable
}

fun TextView.setHighlightedPlaceholder(
    @StringRes stringRes: Int,
    dynamicText: String,
    @ColorInt color: Int,
    placeholder: String = "%s"
) {
    val fullText = context.getString(stringRes)
    if (fullText.indexOf(placeholder) == -1) {
        this.text = fullText
        return
    }

    // replace substitutes every placeholder, but only the first occurrence of dynamicText in the
    // result is styled, and that may lie in the template's own wording.
    val finalText = fullText.replace(placeholder, dynamicText)
    val spannable = SpannableStringBuilder(finalText)
    val startIndex = finalText.indexOf(dynamicText)
    val endIndex = startIndex + dynamicText.length

    spannable.setSpan(
        ForegroundColorSpan(color),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        StyleSpan(android.graphics.Typeface.BOLD),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    this.text = spannable
}

fun TextView.setGradientText(
    @ColorInt colors: IntArray,
    positions: FloatArray? = null
) {
    // The gradient spans the text's width as measured now, so set the text before calling this;
    // CLAMP repeats the end colours beyond that width, and null positions spread the colours
    // evenly.
    val textWidth = paint.measureText(text.toString())
    val gradient = LinearGradient(
        0f,
        0f,
        textWidth,
        0f,
        colors,
        positions,
        Shader.TileMode.CLAMP
    )
    paint.shader = gradient
}

fun TextView.setTargetTextColor(target: String, textColor: Int, targetColor: Int) {
    // The base colour applies to the whole view; only the first match of target is recoloured.
    this.setTextColor(textColor)
    val text = this.text!!
    val start = text.indexOf(target)
    if (start == -1) return
    val end = start + target.length
    try {
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(
            ForegroundColorSpan(targetColor),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this.text = spannableString
    } catch (e: Exception) {
        "setTargetTextColor:${e.localizedMessage} "
    }
}

/**
 * Only the first occurrence of target becomes clickable.
 */
fun TextView.setTargetClickable(
    target: String,
    textColor: Int,
    underline: Boolean = true,
    onclick: () -> Unit
) {
    val text = this.text
    val start = text.indexOf(target)
    if (start == -1) return

    val end = start + target.length
    try {
        val spannableString = SpannableStringBuilder(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onclick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = textColor
                ds.isUnderlineText = underline
            }
        }
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the background that is otherwise drawn over a pressed
        // link.
        setHighlightColor(ContextCompat.getColor(context, R.color.transparent))
        this.text = spannableString
        // LinkMovementMethod routes touches to the ClickableSpan, and without it onClick is not
        // called.
        this.movementMethod = LinkMovementMethod.getInstance()
    } catch (e: Exception) {
        "setTargetTextColor:${e.localizedMessage} "
    }
}

fun TextView.setColoredSubstring(fullText: String, coloredText: String, color: Int) {
    val spannableString = SpannableString(fullText)
    val start = fullText.indexOf(coloredText)
    val end = start + coloredText.length
    if (start != -1) {
        val colorSpan = ForegroundColorSpan(color)
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The full text is always shown; it is coloured only when coloredText is found.
    this.text = spannableString
}
