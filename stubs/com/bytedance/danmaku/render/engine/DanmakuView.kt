// Stand-in for ByteDance's danmaku DanmakuView (com.bytedance.danmaku is served only by ByteDance's
// own repository): the bullet-comment layer over the player, driven through its controller.
// The controller keeps the play state, play time and config that the player sets, and the
// items the player adds (addFakeData), which the view draws scrolling right to left, one line
// each in turn, for the config's move time from their show time.
package com.bytedance.danmaku.render.engine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class DanmakuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val controller = DanmakuController(this)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * resources.displayMetrics.scaledDensity }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = controller.currentTime
        val move = controller.config.scroll.moveTime.coerceAtLeast(1L)
        val lineHeight = paint.textSize * 1.5f
        controller.items.forEachIndexed { i, item ->
            val age = now - item.showAtTime
            if (age < 0 || age > move) return@forEachIndexed
            val textWidth = paint.measureText(item.text.orEmpty())
            val x = width - (width + textWidth) * age / move
            paint.color = item.textColor ?: Color.WHITE
            canvas.drawText(item.text.orEmpty(), x, lineHeight * (i % controller.config.scroll.lineCount + 1), paint)
        }
        if (controller.isPlaying) postInvalidateOnAnimation()
    }

    class DanmakuController internal constructor(private val view: View) {
        val config = DanmakuConfig()
        private var playing = false

        /** The items added, each shown from its show time. */
        val items = mutableListOf<TextData>()

        val isPlaying: Boolean get() = playing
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

        /** Adds an item to show now (its show time is set to the play time). */
        fun addFakeData(data: TextData) {
            data.showAtTime = currentTime
            items.add(data)
            view.invalidate()
        }

        fun clear() {
            items.clear()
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

    /** One text item of the layer. */
    class TextData {
        var text: String? = null
        var textColor: Int? = null
        var showAtTime = 0L
    }
}
