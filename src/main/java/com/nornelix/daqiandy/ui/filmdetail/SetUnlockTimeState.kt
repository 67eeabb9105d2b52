/*
 * Shows or hides the detail time view to match visible; nothing else changes.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.view.View

fun FilmDetailActivity.setUnlockTimeState(visible: Boolean) {
    if (visible) {
        binding.ctDetailTime.visibility = View.VISIBLE
    } else {
        binding.ctDetailTime.visibility = View.GONE
    }
}
