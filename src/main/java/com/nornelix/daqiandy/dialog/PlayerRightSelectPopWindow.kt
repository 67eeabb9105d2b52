package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R

/**
 * Full-screen player's right-side pop-up showing one selectable list (speeds, qualities...) with
 * the caller's [adapter]; the caller handles the item clicks. A [remindStr] is shown above the list.
 */
class PlayerRightSelectPopWindow(
    context: Context,
    adapter: RecyclerView.Adapter<*>,
    remindStr: String? = null
) : BasePopWindow(context, R.layout.pop_window_player_right_select) {

    init {
        width = context.resources.displayMetrics.widthPixels * 2 / 5
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
        val rv = contentView.findViewById<RecyclerView>(R.id.rvSelectList)!!
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        contentView.findViewById<TextView>(R.id.tvSelectRemind)?.apply {
            text = remindStr
            visibility = if (remindStr.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
