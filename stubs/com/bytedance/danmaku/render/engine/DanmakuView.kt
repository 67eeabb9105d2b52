// Stand-in for ByteDance's danmaku DanmakuView (com.bytedance.danmaku is served only by ByteDance's
// own repository): the bullet-comment layer over the player, driven through its controller.
// Our code adds no items to it, so the controller keeps the play state, play time and config
// that the player sets and the view has nothing to draw.
package com.bytedance.danmaku.render.engine

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class DanmakuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val controller = DanmakuController(this)

    class DanmakuController internal constructor(private val view: View) {
        val config = DanmakuConfig()
        private var playing = false
        private var released = false
        private var baseTime = 0L
        private var startedAt = 0L

        /** The play time in milliseconds that the danmaku layer is at. */
        val currentTime: Long
            get() = if (playing) baseTime + (SystemClock.elapsedRealtime() - startedAt) else baseTime

        fun start(playTime: Long) {
            if (released) return
            baseTime = playTime
            startedAt = SystemClock.elapsedRealtime()
            playing = true
            view.invalidate()
        }

        fun resume() {
            if (released || playing) return
            startedAt = SystemClock.elapsedRealtime()
            playing = true
            view.invalidate()
        }

        fun pause() {
            if (!playing) return
            baseTime = currentTime
            playing = false
        }

        fun clear() {
            view.invalidate()
        }

        fun release() {
            pause()
            released = true
        }
    }

    class DanmakuConfig {
        val common = Common()
        val scroll = Scroll()
        val text = Text()
        val mine = Mine()

        class Common {
            /** Play speed in percent. */
            var playSpeed = 100
        }

        class Scroll {
            /** Time in milliseconds an item takes to cross the view. */
            var moveTime = 8000L
            var lineCount = 3
            var lineMargin = 0f
            var itemMargin = 0f
        }

        class Text {
            var strokeWidth = 0f
            var strokeColor = 0
            var shadowWidth = 0f
            var shadowColor = 0
        }

        /** Style of the items the user sends. */
        class Mine {
            var color = 0
            var strokeWidth = 0f
        }
    }
}
