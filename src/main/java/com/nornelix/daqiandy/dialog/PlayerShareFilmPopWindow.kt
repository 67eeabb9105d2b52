package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.PlatformBean
import com.nornelix.daqiandy.ext.itemClick

/**
 * Full-screen player's right-side share window: the share targets; a tap goes to
 * [mPlayerShareFilmPopWindowListener]. Facebook and Instagram show only once
 * [removeFaceAndInsShare] is called with false.
 */
class PlayerShareFilmPopWindow(context: Context) :
    BasePopWindow(context, R.layout.pop_window_player_share_film) {

    var mPlayerShareFilmPopWindowListener: PlayerShareFilmPopWindowListener? = null

    private val adapter = object : BaseQuickAdapter<PlatformBean, BaseViewHolder>(R.layout.item_share_type) {
        override fun convert(holder: BaseViewHolder, item: PlatformBean) {
            holder.setText(R.id.tv_platform_name, item.name)
            holder.setGone(R.id.img_platform, true)
        }
    }

    init {
        width = context.resources.displayMetrics.widthPixels * 2 / 5
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
        val rv = contentView.findViewById<RecyclerView>(R.id.rvShareList)!!
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.itemClick { _, _, position ->
            mPlayerShareFilmPopWindowListener?.clickShare(adapter.data[position])
        }
        removeFaceAndInsShare(true)
    }

    fun show(anchor: View) {
        showAtLocation(anchor, Gravity.TOP or Gravity.END, 0, 0)
    }

    /** Lists the share targets, without Facebook and Instagram when [remove] is true. */
    fun removeFaceAndInsShare(remove: Boolean) {
        val list = mutableListOf(
            PlatformBean(context.getString(R.string.share_platform_messages), 0),
            PlatformBean(context.getString(R.string.facebook), 1),
            PlatformBean(context.getString(R.string.share_platform_copy_link), 3),
            PlatformBean(context.getString(R.string.share_platform_twitter), 5),
            PlatformBean(context.getString(R.string.share_whats_up), 6),
            PlatformBean(context.getString(R.string.share_platform_instagram), 7)
        )
        if (remove) list.removeAll { it.type == 1 || it.type == 7 }
        // Last entry: report the film (type 4 shares nothing; film detail opens the report screen for it).
        list.add(PlatformBean(context.getString(R.string.share_report), REPORT_TYPE))
        adapter.setList(list)
    }

    companion object {
        /** The platform type of the "Report" entry. */
        const val REPORT_TYPE = 4
    }
}
