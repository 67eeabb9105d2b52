package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.jzvd.JzvdStd

/**
 * The small player of a highlight clip in the film detail list. Its start button doesn't play in
 * place: it hands the current position to [jzVideoListener] (the screen plays the clip in its own
 * player). State changes and screen switches are reported to the listener as well.
 */
class HighlightPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JzvdStd(context, attrs) {

    interface JzVideoListener {
        fun playClick(currentPosition: Long) {}
        fun changePlayingFullScreen() {}
        fun changePlayingNormalScreen() {}
        fun onStateAutoComplete() {}
        fun onStatePlaying() {}
        fun onStateReset() {}
        fun onStateStop() {}
    }

    var jzVideoListener: JzVideoListener? = null

    override fun onClick(v: View) {
        if (v.id == cn.jzvd.R.id.start && jzVideoListener != null) {
            jzVideoListener?.playClick(currentPositionWhenPlaying)
            return
        }
        super.onClick(v)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        jzVideoListener?.onStatePlaying()
    }

    override fun onStatePause() {
        super.onStatePause()
        jzVideoListener?.onStateStop()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        jzVideoListener?.onStateAutoComplete()
    }

    override fun reset() {
        super.reset()
        jzVideoListener?.onStateReset()
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        jzVideoListener?.changePlayingFullScreen()
    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        jzVideoListener?.changePlayingNormalScreen()
    }
}
