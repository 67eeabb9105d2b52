package com.nornelix.daqiandy.widgets.ads

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import kotlin.jvm.internal.Ref

/**
 * The bar laid over the top of a full-screen ad that offers to close it. It shows the first line of
 * [TopViewContentBean] with a countdown (the bean's countDownSeconds); a tap opens a confirm
 * dialog (second line, "close ad" on the right, "back to the ad" on the left). Every step is
 * reported to [AdsTopViewListener].
 */
class AdsTopVIewUtil {

    data class TopViewContentBean(
        val content1: String?,
        val content2: String?,
        val closeAdText: String?,
        val backSelfAdText: String?
    )

    interface AdsTopViewListener {
        fun closePop() {}
        fun confirm() {}
        fun onLoginVip() {}
        fun topViewClick() {}
        fun topViewShow() {}
        fun dialogShow() {}
        fun dialogRightBtnClick() {}
        fun dialogLeftBtnClick() {}
        /** The countdown of the bar ran out. */
        fun onFinish() {}
    }

    var listener: AdsTopViewListener? = null
        private set
    private var topView: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    fun setAdsTopViewListener(listener: AdsTopViewListener?) {
        this.listener = listener
    }

    fun addViewToContent(activity: Activity?, closeViewBean: AdsMaxStateBean?, topViewStr: TopViewContentBean?) {
        activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        removeView()
        val dp = activity.resources.displayMetrics.density
        val text = topViewStr?.content1.orEmpty()
        val view = TextView(activity).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#99000000"))
            gravity = Gravity.CENTER
            textSize = 13f
            setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
            this.text = text
        }
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        topView = view
        val seconds = (closeViewBean?.countDownSeconds ?: 0).toLong()
        val timeRef = Ref.LongRef().apply { element = seconds }
        val timestamp = System.currentTimeMillis()
        view.setOnClickListener(TopViewClickListener(this, activity, timeRef, topViewStr, true, text, timestamp))
        if (seconds > 0) {
            countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    timeRef.element = (millisUntilFinished + 999) / 1000
                    view.text = "$text (${timeRef.element}s)"
                }

                override fun onFinish() {
                    timeRef.element = 0
                    view.text = text
                    listener?.onFinish()
                }
            }.start()
        }
        listener?.topViewShow()
    }

    /** The bar over a TopOn reward ad; a cricket ad or a film name changes nothing in what it shows. */
    fun addViewToContent(
        activity: Activity?, closeViewBean: AdsMaxStateBean?, topViewStr: TopViewContentBean?,
        isCricketAds: Boolean, filmStr: String?, filmId: Long?
    ) = addViewToContent(activity, closeViewBean, topViewStr)

    /** Without the top bar: the title of [bottomPb], when it is on, along the bottom of the ad. */
    fun addBottomViewToContent(activity: Activity?, bottomPb: AdsMaxStateBean?, filmStr: String?, filmId: Long?) {
        activity ?: return
        if (bottomPb?.status != true || bottomPb.title.isNullOrEmpty()) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        removeView()
        val dp = activity.resources.displayMetrics.density
        val view = TextView(activity).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#99000000"))
            gravity = Gravity.CENTER
            textSize = 13f
            setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
            text = bottomPb.title
        }
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        topView = view
    }

    fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun removeView() {
        cancelCountDownTimer()
        topView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        topView = null
    }

    companion object {
        /** A tap on the bar: asks whether to close the ad. Does nothing when [enabled] isn't true. */
        @JvmStatic
        fun onTopViewClick(
            util: AdsTopVIewUtil?,
            activity: Activity?,
            timeRef: Ref.LongRef?,
            contentBean: TopViewContentBean?,
            enabled: Boolean?,
            text: String?,
            timestamp: Long?,
            v: View?
        ) {
            if (util == null || activity == null || activity.isFinishing || enabled != true) return
            util.listener?.topViewClick()
            AlertDialog.Builder(activity)
                .setMessage(contentBean?.content2 ?: text)
                .setPositiveButton(contentBean?.closeAdText ?: activity.getString(android.R.string.ok)) { _, _ ->
                    util.listener?.dialogRightBtnClick()
                    util.removeView()
                    util.listener?.confirm()
                }
                .setNegativeButton(contentBean?.backSelfAdText ?: activity.getString(android.R.string.cancel)) { _, _ ->
                    util.listener?.dialogLeftBtnClick()
                    util.listener?.closePop()
                }
                .show()
            util.listener?.dialogShow()
        }
    }
}
