package com.nornelix.daqiandy.utils

import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Shows a long text in a TextView folded to the view's maxLines with a suffix after the cut
 * (e.g. "...Expand [icon]"), or unfolded in full with another suffix (e.g. "Collapse [icon]").
 * Each suffix can carry a coloured, tappable part, and the icon text inside it is drawn as an image.
 */
class TextViewSuffixWrapper(val textView: TextView) {

    private val collapsedLines: Int = textView.maxLines.takeIf { it in 1 until Int.MAX_VALUE } ?: 3
    private var mainContent: CharSequence = ""
    private var collapsedSuffix: CharSequence? = null
    private var expandedSuffix: CharSequence? = null
    private var iconText: String? = null
    private var expanded = false
    private var animated = true
    private val transition: Transition = AutoTransition()

    init {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    fun setText(text: CharSequence) {
        mainContent = text
        if (expanded) expand() else collapse()
    }

    /** The suffix shown after the cut while folded. */
    fun setExpandText(text: CharSequence?) {
        collapsedSuffix = text
    }

    /** The suffix shown after the full text while unfolded. */
    fun setCollapseText(text: CharSequence?) {
        expandedSuffix = text
    }

    fun setIconText(text: String?) {
        iconText = text
    }

    fun getCollapsedText(): CharSequence? = collapsedSuffix

    fun getExpandedText(): CharSequence? = expandedSuffix

    fun isExpanded(): Boolean = expanded

    fun getTransition(): Transition? = transition

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    /**
     * Colours [start]..[end] of the folded ([forCollapsed]) or unfolded suffix with [colorRes],
     * makes it call [onClick], and draws the icon text in it as [drawableRes].
     */
    fun setClickableSpan(
        forCollapsed: Boolean,
        start: Int,
        end: Int,
        colorRes: Int,
        drawableRes: Int,
        onClick: (View?) -> Unit
    ) {
        val source = (if (forCollapsed) collapsedSuffix else expandedSuffix) ?: return
        val context = textView.context
        val span = SpannableString(source)
        val color = ContextCompat.getColor(context, colorRes)
        val s = start.coerceIn(0, span.length)
        val e = end.coerceIn(s, span.length)
        span.setSpan(ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget)
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val icon = iconText
        val at = if (icon.isNullOrEmpty()) -1 else source.toString().indexOf(icon)
        if (at >= 0) {
            ContextCompat.getDrawable(context, drawableRes)?.let { d ->
                val size = textView.textSize.toInt()
                d.setBounds(0, 0, size, size)
                span.setSpan(ImageSpan(d, ImageSpan.ALIGN_BOTTOM), at, at + icon!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (forCollapsed) collapsedSuffix = span else expandedSuffix = span
        if (expanded) expand() else collapse()
    }

    private fun beginTransition() {
        val parent = textView.parent as? ViewGroup ?: return
        if (animated) TransitionManager.beginDelayedTransition(parent, transition)
    }

    fun expand() {
        expanded = true
        beginTransition()
        textView.maxLines = Int.MAX_VALUE
        textView.text = SpannableStringBuilder(mainContent).append(expandedSuffix ?: "")
    }

    fun collapse() {
        expanded = false
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        if (width <= 0) {
            // Not laid out yet: fold once the width is known.
            textView.text = mainContent
            textView.post { if (!expanded && textView.width > 0) collapse() }
            return
        }
        beginTransition()
        textView.maxLines = Int.MAX_VALUE
        textView.text = foldedText(width)
        textView.maxLines = collapsedLines
    }

    private fun lines(text: CharSequence, width: Int): Int =
        StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(textView.includeFontPadding)
            .build().lineCount

    /** The longest start of the text that, followed by the suffix, fits in the folded lines. */
    private fun foldedText(width: Int): CharSequence {
        if (lines(mainContent, width) <= collapsedLines) return mainContent
        val suffix = collapsedSuffix ?: ""
        var low = 0
        var high = mainContent.length
        while (low < high) {
            val mid = (low + high + 1) / 2
            val candidate = SpannableStringBuilder(mainContent.subSequence(0, mid)).append(suffix)
            if (lines(candidate, width) <= collapsedLines) low = mid else high = mid - 1
        }
        return SpannableStringBuilder(mainContent.subSequence(0, low)).append(suffix)
    }
}
