package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisode2Adapter

/**
 * Full-screen player's right-side episode list of a series: the film title over the caller's
 * episode adapter (numbers five to a row, or range groups that hold their own grids); the caller
 * handles the clicks.
 */
class PlayerEpisodeSelectPopWindow(context: Context) :
    BasePopWindow(context, R.layout.pop_window_player_episode_select) {

    init {
        width = context.resources.displayMetrics.widthPixels * 2 / 5
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
    }

    fun show(title: String?, adapter: RecyclerView.Adapter<*>, anchor: View) {
        contentView.findViewById<TextView>(R.id.tvTitle)!!.text = title
        val rv = contentView.findViewById<RecyclerView>(R.id.rvEpisodes)!!
        rv.layoutManager = if (adapter is FilmDetailSelectEpisode2Adapter) {
            LinearLayoutManager(context)
        } else {
            GridLayoutManager(context, 5)
        }
        rv.adapter = adapter
        showAtLocation(anchor, Gravity.TOP or Gravity.END, 0, 0)
    }
}
