package popup

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SportsCommonAdapter
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.dialog.BasePopWindow
import com.nornelix.daqiandy.ext.itemClick

/**
 * Full-screen sport video player's pop-up of the related videos; a tapped video goes to
 * [listener] and the pop-up closes.
 */
class RelationPopup(
    context: Context,
    videos: MutableList<SportVideo>,
    private val listener: OnVideoSelectedListener,
) : BasePopWindow(context, R.layout.pop_window_player_right_select) {

    interface OnVideoSelectedListener {
        fun onVideoSelected(sportVideo: SportVideo)
    }

    init {
        width = context.resources.displayMetrics.widthPixels * 2 / 5
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
        val adapter = SportsCommonAdapter(videos)
        val rv = contentView.findViewById<RecyclerView>(R.id.rvSelectList)!!
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.itemClick { _, _, position ->
            dismiss()
            listener.onVideoSelected(adapter.data[position])
        }
    }
}
