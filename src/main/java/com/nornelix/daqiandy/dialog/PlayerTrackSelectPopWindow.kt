/*
 * Shows a full-height pop-up listing audio tracks and subtitle tracks in two RecyclerViews, each
 * backed by a TrackAdapter. The constructor sizes the window from which lists are present, then
 * initView hides any section whose list is null or empty and wires up the other. Item clicks pass
 * through the throttled itemClick extension and go to whichever callback the caller has assigned
 * at the moment of the click. Touching the background view dismisses the window.
 */
package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.TrackAdapter
import com.nornelix.daqiandy.bean.TrackBean
import com.nornelix.daqiandy.ext.itemClick

import com.chad.library.adapter.base.listener.OnItemClickListener

class PlayerTrackSelectPopWindow(
    context: Context,
    private val subtitles: List<TrackBean>?,
    private val audios: List<TrackBean>?
) : BasePopWindow(context, R.layout.pop_window_player_track_select) {
    /**
     * These are read on each click rather than captured, so callers may set them after
     * construction; while one is null, its clicks are dropped.
     */
    var onSubtitleItemClick: OnItemClickListener? = null
    var onAudioItemClick: OnItemClickListener? = null

    init {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Only when both lists have entries does the window span the full screen width.
        if (subtitles.isNullOrEmpty() || audios.isNullOrEmpty()) {
            // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 *
            // 648 / 812 = 861 px, whereas 648 / 812 alone would be 0.
            width = screenWidth * 648 / 812
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight

        initView()
    }

    private fun initView() {
        val llAudio = getContentView().findViewById<LinearLayout>(R.id.llAudio)!!
        if (audios.isNullOrEmpty()) {
            llAudio.visibility = View.GONE
        } else {
            val rvSelectAudio = getContentView().findViewById<RecyclerView>(R.id.rvSelectAudio)!!
            rvSelectAudio.layoutManager = LinearLayoutManager(context)
            val audioAdapter = TrackAdapter(audios)
            rvSelectAudio.adapter = audioAdapter
            // The adapter is assigned first because itemClick stores its delay through the
            // adapter's recyclerView.
            audioAdapter.itemClick { adapter, view, position ->
                onAudioItemClick?.onItemClick(adapter, view, position)
            }
        }

        val llSubtitle = getContentView().findViewById<LinearLayout>(R.id.llSubtitle)!!
        if (subtitles.isNullOrEmpty()) {
            llSubtitle.visibility = View.GONE
        } else {
            val tvNoSubtitle = getContentView().findViewById<TextView>(R.id.tvNoSubtitle)!!
            val rvSelectSubtitle = getContentView().findViewById<RecyclerView>(R.id.rvSelectSubtitle)!!
            tvNoSubtitle.visibility = View.GONE
            rvSelectSubtitle.visibility = View.VISIBLE
            rvSelectSubtitle.layoutManager = LinearLayoutManager(context)
            val subtitleAudioAdapter = TrackAdapter(subtitles)
            rvSelectSubtitle.adapter = subtitleAudioAdapter
            subtitleAudioAdapter.itemClick { adapter, view, position ->
                onSubtitleItemClick?.onItemClick(adapter, view, position)
            }
        }

        getContentView().findViewById<View>(R.id.clPopWindowBg)!!.setOnTouchListener { v, event ->
            dismiss()
            // Returning false leaves the touch unconsumed after dismissing.
            return@setOnTouchListener false
        }
    }

}
