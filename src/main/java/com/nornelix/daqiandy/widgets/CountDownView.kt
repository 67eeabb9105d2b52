/*
 * Shows a count of seconds as hours, minutes and seconds in three text views split by colon views,
 * and drives the count with a CountDownTimer. timeStamp is the single piece of state: setCountTime
 * sets it, the timer's callbacks lower it, and showTime renders it after each change.
 * startCountDown and stopCountDown own the timer. Detaching from the window stops the timer, while
 * timeStamp keeps the seconds still left.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * An "HH:MM:SS" countdown made of five text views (hours, colon, minutes, colon, seconds), styled
 * through chained setters. The count is given in seconds and ticks once a second; at zero the end
 * listener runs.
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each entry maps to Gravity flags; the left, right, top and bottom entries also centre on the
     * other axis.
     */
    enum class CountDownViewGravity(val gravity: Int) {
        GRAVITY_CENTER(Gravity.CENTER),
        GRAVITY_LEFT(Gravity.START or Gravity.CENTER_VERTICAL),
        GRAVITY_RIGHT(Gravity.END or Gravity.CENTER_VERTICAL),
        GRAVITY_TOP(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
        GRAVITY_BOTTOM(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    fun interface CountDownEndListener {
        fun onCountDownEnd()
    }

    /**
     * These views are public so callers can style them directly; they sit in the row in
     * declaration order.
     */
    val hourTv = TextView(context)
    val hourColonTv = TextView(context)
    val minuteTv = TextView(context)
    val minuteColonTv = TextView(context)
    val secondTv = TextView(context)

    /** Seconds left. */
    var timeStamp: Long = 0
        private set
    private var timer: CountDownTimer? = null
    private var endListener: CountDownEndListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        for (tv in listOf(hourTv, hourColonTv, minuteTv, minuteColonTv, secondTv)) {
            tv.gravity = Gravity.CENTER
            tv.setTextColor(Color.WHITE)
            addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        hourColonTv.text = ":"
        minuteColonTv.text = ":"
        // Renders 00:00:00 before any count is set.
        showTime()
    }

    /**
     * Converts dp to pixels by truncating, for example 10 dp at density 2.75 gives 27.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private fun size(tv: TextView, width: Int, height: Int) {
        // The cast holds because init adds every view with LinearLayout LayoutParams; a value of 0
        // or less means wrap content.
        tv.layoutParams = (tv.layoutParams as LayoutParams).apply {
            this.width = if (width > 0) dp(width) else LayoutParams.WRAP_CONTENT
            this.height = if (height > 0) dp(height) else LayoutParams.WRAP_CONTENT
        }
    }

    fun setCountTime(seconds: Long): CountDownView {
        // Negative input becomes 0. This does not restart a running timer, whose next tick
        // overwrites timeStamp.
        timeStamp = seconds.coerceAtLeast(0)
        showTime()
        return this
    }

    fun startCountDown(): CountDownView {
        // Cancelling first keeps only one timer running when start is called twice.
        timer?.cancel()
        // With nothing to count, the end listener is not called.
        if (timeStamp <= 0) {
            showTime()
            return this
        }
        timer = object : CountDownTimer(timeStamp * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds, so 59990 ms left shows 60 and 500 ms shows 1; 00
                // only appears from onFinish.
                timeStamp = (millisUntilFinished + 999) / 1000
                showTime()
            }

            override fun onFinish() {
                timeStamp = 0
                showTime()
                // The listener runs after the display already reads 00:00:00.
                endListener?.onCountDownEnd()
            }
        }.start()
        return this
    }

    fun stopCountDown() {
        // After cancelling, onFinish and the end listener never run for this count.
        timer?.cancel()
        timer = null
    }

    fun setCountDownEndListener(listener: CountDownEndListener?): CountDownView {
        endListener = listener
        return this
    }

    private fun showTime() {
        // Example: 3725 gives 01, 02 and 05. Hours are not capped, so 360000 seconds shows 100 in
        // the hour view.
        hourTv.text = String.format("%02d", timeStamp / 3600)
        minuteTv.text = String.format("%02d", timeStamp % 3600 / 60)
        secondTv.text = String.format("%02d", timeStamp % 60)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks for a view that is no longer attached; calling startCountDown after
        // reattaching resumes from the remaining timeStamp.
        stopCountDown()
    }

    fun setHourTvBackgroundRes(res: Int) = apply { hourTv.setBackgroundResource(res) }
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setHourTvTextColorHex(color: String) = apply { hourTv.setTextColor(Color.parseColor(color)) }
    /**
     * Padding values are in pixels, unlike the size setters, which take dp.
     */
    fun setHourTvPadding(l: Int, t: Int, r: Int, b: Int) = apply { hourTv.setPadding(l, t, r, b) }
    fun setHourTvGravity(g: CountDownViewGravity) = apply { hourTv.gravity = g.gravity }
    fun setHourTvTextSize(sp: Float) = apply { hourTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }

    /**
     * Width and height are in dp; 0 or less keeps wrap content.
     */
    fun setHourColonTvSize(width: Int, height: Int) = apply { size(hourColonTv, width, height) }
    fun setHourColonTvTextColorHex(color: String) = apply { hourColonTv.setTextColor(Color.parseColor(color)) }
    fun setHourColonTvGravity(g: CountDownViewGravity) = apply { hourColonTv.gravity = g.gravity }
    fun setHourColonTvTextSize(sp: Float) = apply { hourColonTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }

    fun setMinuteTvBackgroundRes(res: Int) = apply { minuteTv.setBackgroundResource(res) }
    fun setMinuteTvTextColorHex(color: String) = apply { minuteTv.setTextColor(Color.parseColor(color)) }
    fun setMinuteTvPadding(l: Int, t: Int, r: Int, b: Int) = apply { minuteTv.setPadding(l, t, r, b) }
    fun setMinuteTvTextSize(sp: Float) = apply { minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }

    fun setMinuteColonTvSize(width: Int, height: Int) = apply { size(minuteColonTv, width, height) }
    fun setMinuteColonTvTextColorHex(color: String) = apply { minuteColonTv.setTextColor(Color.parseColor(color)) }
    fun setMinuteColonTvTextSize(sp: Float) = apply { minuteColonTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }

    fun setSecondTvBackgroundRes(res: Int) = apply { secondTv.setBackgroundResource(res) }
    fun setSecondTvTextColorHex(color: String) = apply { secondTv.setTextColor(Color.parseColor(color)) }
    fun setSecondTvPadding(l: Int, t: Int, r: Int, b: Int) = apply { secondTv.setPadding(l, t, r, b) }
    fun setSecondTvTextSize(sp: Float) = apply { secondTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }
}
