package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.nornelix.daqiandy.R

/**
 * Full-screen player's right-side list of a film's parts with the caller's adapter: one part a row,
 * or range groups whose parts sit five to a row; the caller handles the clicks.
 */
class PlayerFilmSelectPopWindow(context: Context) :
    BasePopWindow(context, R.layout.pop_window_player_right_select) {

    init {
        width = context.resources.displayMetrics.widthPixels * 2 / 5
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
    }

    fun show(adapter: RecyclerView.Adapter<*>, anchor: View) {
        val rv = contentView.findViewById<RecyclerView>(R.id.rvSelectList)!!
        // The group headers of the node adapter take a whole row of the grid.
        rv.layoutManager = if (adapter is BaseNodeAdapter) GridLayoutManager(context, 5) else LinearLayoutManager(context)
        rv.adapter = adapter
        showAtLocation(anchor, Gravity.TOP or Gravity.END, 0, 0)
    }
}
