/*
 * Binds highlight clips to rows that each hold a HighlightPlayer, showing the clip's cover image
 * and its name. The player is set up with an empty URL and title when the row binds. Each bind
 * also attaches a new JzVideoListener that forwards play taps, screen-mode changes and playback
 * state changes to the single highlightListener. It passes along the row's player, and for play
 * taps also the clip and the current position.
 */
package com.nornelix.daqiandy.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.nornelix.daqiandy.widgets.player.JZMediaExo

class DetailNavHighlightAdapter(data: ArrayList<MovieResult.TitbitBean>) :
    BaseQuickAdapter<MovieResult.TitbitBean, BaseViewHolder>(R.layout.item_detail_nav_highlight, data){

    /**
     * When this is null, player events from every row are dropped.
     */
    var highlightListener: HighlightListener? = null

    override fun convert(holder: BaseViewHolder, item: MovieResult.TitbitBean) {
        val lpHighlightPlayer = holder.getView<HighlightPlayer>(R.id.lpHighlightPlayer)
        // The poster loads only when the player exposes a poster view, and Glide shows the
        // empty-image placeholder until the cover arrives.
        if (lpHighlightPlayer.posterImageView != null) {
            Glide.with(context)
                .load(item.coverImage)
                .placeholder(R.drawable.ic_big_img_empty)
                .into(lpHighlightPlayer.posterImageView)
        }
        holder.setText(R.id.tvHighlightTitle, item.name)
        // With an empty URL the player gets no source from binding; the host receives the item and
        // the current position through onPlayClick.
        lpHighlightPlayer.setUp("","", 0, JZMediaExo::class.java)
        // This listener is replaced on each bind, so a recycled player reports events for the item
        // it was bound to last.
        lpHighlightPlayer.jzVideoListener=object :HighlightPlayer.JzVideoListener{
            override fun playClick(currentPosition: Long) {
                highlightListener?.onPlayClick(lpHighlightPlayer,item,currentPosition)
            }

            override fun changePlayingFullScreen() {
                highlightListener?.changePlayingFullScreen()
            }

            override fun changePlayingNormalScreen() {
                highlightListener?.changePlayingNormalScreen()
            }

            override fun onStateAutoComplete() {
                highlightListener?.onAutoComplete(lpHighlightPlayer)
            }

            override fun onStatePlaying() {
                highlightListener?.onPlaying(lpHighlightPlayer)
            }

            override fun onStateReset() {
                highlightListener?.onReset(lpHighlightPlayer)
            }

            override fun onStateStop() {
                highlightListener?.onStop(lpHighlightPlayer)
            }


        }
    }

    interface HighlightListener {
        fun changePlayingFullScreen()
        fun changePlayingNormalScreen()
        fun onPlayClick(highPlayer: HighlightPlayer, item: MovieResult.TitbitBean, currentPosition: Long)
        fun onAutoComplete(highPlayer: HighlightPlayer)
        fun onReset(highPlayer: HighlightPlayer)
        fun onPlaying(highPlayer: HighlightPlayer)
        fun onStop(highPlayer: HighlightPlayer)

    }
}
