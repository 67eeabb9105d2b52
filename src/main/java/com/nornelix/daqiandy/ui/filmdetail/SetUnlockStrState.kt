/*
 * Showing the unlock text also shows the play image and hides the unlock animation; hiding it
 * changes only the text view.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.view.View

fun FilmDetailActivity.setUnlockStrState(visible: Boolean) {
    if (visible) {
        binding.ctUnlockStr.visibility = View.VISIBLE
        binding.imgStartPlay.visibility = View.VISIBLE
        binding.lavUnlockAnimationView.visibility = View.GONE
    } else {
        binding.ctUnlockStr.visibility = View.GONE
    }
}
