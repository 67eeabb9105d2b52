package popup

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.dialog.BasePopWindow

/**
 * Full-screen player's right-side pop-up listing the choices of [adapter] (clarities, speeds);
 * the caller handles the item clicks and dismisses it.
 */
class ClarityPopup(context: Context, adapter: RecyclerView.Adapter<*>) :
    BasePopWindow(context, R.layout.pop_window_player_right_select) {

    init {
        width = context.resources.displayMetrics.widthPixels * 2 / 5
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
        val rv = contentView.findViewById<RecyclerView>(R.id.rvSelectList)!!
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
    }
}
