package com.nornelix.base.ext

import android.view.MenuItem
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Clicks on one view closer together than this (ms) count once. */
const val CLICK_DEBOUNCE_MS = 500L

private val lastClickKey = "debounce".hashCode()

/**
 * True when a click on this view at [now] should run: the first click does, and a later one only
 * once [interval] ms have passed since the last click that ran. A click that runs is remembered.
 */
fun View.acceptClick(now: Long = System.currentTimeMillis(), interval: Long = CLICK_DEBOUNCE_MS): Boolean {
    val last = getTag(lastClickKey) as? Long
    if (last != null && now - last in 0 until interval) return false
    setTag(lastClickKey, now)
    return true
}

/** A click listener that drops clicks within [interval] ms of the last one that ran. */
fun <T : View> T.debouncedClick(interval: Long = CLICK_DEBOUNCE_MS, block: (T) -> Unit) {
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        if (acceptClick(interval = interval)) block(it as T)
    }
}

fun <T : View> T.click(block: (T) -> Unit) = debouncedClick(block = block)
fun View.click(listener: View.OnClickListener) = debouncedClick { listener.onClick(it) }
fun <T : View> T.onClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.onViewClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.singleClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.setOnViewClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.setOnClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.throttleClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.setSingleClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.setOnSingleClickListener(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.onSingleClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.onSafeClick(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.onClickExt(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) = debouncedClick(block = block)
fun <T : View> T.clickWithDebounce(block: (T) -> Unit) = debouncedClick(block = block)
fun View.setSingleClickListener(listener: View.OnClickListener?) {
    if (listener == null) setOnClickListener(null) else debouncedClick { listener.onClick(it) }
}

/** Calls [block] with the view and whether it has focus, each time its focus changes. */
fun View.observeVisibility(block: (View, Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> block(v, hasFocus) }
}

/** Same as [observeVisibility]. */
fun View.clickListener(block: (View, Boolean) -> Unit) = observeVisibility(block)

/**
 * A tab selection listener that drops selections within [interval] ms of the last accepted one.
 * Accepted selections go to [listener] (true when none is given).
 */
fun BottomNavigationView.setDebouncedNavigationSelectedListener(
    interval: Long = CLICK_DEBOUNCE_MS,
    listener: ((MenuItem) -> Boolean)? = null
) {
    setOnNavigationItemSelectedListener { item ->
        if (acceptClick(interval = interval)) listener?.invoke(item) ?: true else false
    }
}
