package com.nornelix.base.base

/** A fragment that may consume the back press of its activity. */
interface BackPressedListener {
    /** True when the press was handled and the activity should not act on it. */
    fun handleBackPressed(): Boolean
}
