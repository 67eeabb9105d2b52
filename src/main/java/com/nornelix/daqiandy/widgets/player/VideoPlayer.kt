package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.PlayInfo

/**
 * The sport video player: the standard player whose full screen controller offers the next video
 * and the quality of the playing line.
 */
class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NormalPlayer(context, attrs) {

    private var nextVisible = false

    override fun getBottomFullScreenRes(): Int = R.layout.layout_detail_player_bottom_controller

    override fun initOnFullScreen() {
        super.initOnFullScreen()
        ivPlayNext?.setOnClickListener { jzVideoListener?.playNext() }
        setNextVisible(nextVisible)
    }

    fun setNextVisible(visible: Boolean) {
        nextVisible = visible
        ivPlayNext?.visibility = if (visible) VISIBLE else GONE
        setCastPlayNextVisibility(if (visible) VISIBLE else GONE)
    }

    /** Shows the quality of the line now playing. */
    fun setPlayInfo(info: PlayInfo) {
        clarity.text = info.resolutionDesc
    }
}
