package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.PlayInfo

/**
 * The sport video player: the standard player whose controller offers the next video (in the small
 * player and in full screen) and the quality of the playing line.
 */
class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NormalPlayer(context, attrs) {

    private var nextVisible = false

    override fun getBottomFullScreenRes(): Int = R.layout.layout_detail_player_bottom_controller

    override fun init(context: Context?) {
        super.init(context)
        // The next control sits in the bottom bar of the small player and of full screen alike.
        ivPlayNext?.setOnClickListener { jzVideoListener?.playNext() }
    }

    override fun initOnFullScreen() {
        super.initOnFullScreen()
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
