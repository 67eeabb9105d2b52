/*
 * Robolectric tests of the TextView helpers setPriceText and highlightText. Each test reads the
 * view's text back as a Spanned and checks both the plain string and the start and end of each
 * span.
 */
package com.nornelix.daqiandy.utils

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextSpansTest {

    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
     * fresh TextView on the Robolectric application.
     */
    private val tv = TextView(RuntimeEnvironment.getApplication())

    @Test
    fun priceShowsTheChannelsCurrencyWithASmallSign() {
        tv.setPriceText(1299)
        val text = tv.text as Spanned
        // The price 1299 is formatted with a grouping comma and the rupee sign in front, so the
        // sign sits at index 0.
        assertEquals("₹1,299", text.toString())
        val span = text.getSpans(0, text.length, RelativeSizeSpan::class.java).single()
        assertEquals(0, text.getSpanStart(span))
        // The single RelativeSizeSpan covers only 0 to 1, so only the sign is resized and the
        // digits keep the view's size.
        assertEquals(1, text.getSpanEnd(span))
    }

    @Test
    fun highlightColoursOnlyTheKeyword() {
        tv.text = "You have 3 chances left"
        tv.highlightText("3", Color.GRAY, Color.WHITE)
        val text = tv.text as Spanned
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        val white = spans.single { it.foregroundColor == Color.WHITE }
        // "You have " is 9 characters long, so the keyword "3" runs from 9 to 10.
        assertEquals(9, text.getSpanStart(white))
        assertEquals(10, text.getSpanEnd(white))
        val grey = spans.single { it.foregroundColor == Color.GRAY }
        // The grey span covers the whole text, from 0 to its length, so the white keyword span
        // lies on top of a grey base.
        assertEquals(0 to text.length, text.getSpanStart(grey) to text.getSpanEnd(grey))
    }
}
