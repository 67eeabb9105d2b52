/*
 * Shows a recommendation video inside a clipped rounded-corner frame and reports playback events
 * to one OnPlayerListener. Progress from the base player flows through onProgress, which forwards
 * only changed positions and keeps lastPosition, the value later handed back when the cover image
 * is tapped. A network-error or data-usage overlay replaces the picture: for the data-usage case
 * the player pauses through the listener, and the overlay button hides itself and asks the
 * listener to replay. Corner radii come from XML attributes or setters and are applied in
 * dispatchDraw, where the child views are clipped.
 */
package com.nornelix.daqiandy.widgets.player

import app.util.StorageUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.media.AudioManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.LayoutRecommendVideoBinding
import com.nornelix.daqiandy.utils.VolumeChangeHelper


import com.nornelix.base.utils.LogUtils

/**
 * Radius fields are declared below the constructors but are initialised before the constructor
 * body runs, so the values read by initAttrs are kept.
 */
class RecommendPlayer : BasePlayer {
    lateinit var recommendPlayerBinding: LayoutRecommendVideoBinding
    private var poster1: ImageView? = null
    var fvvBrandsVideoView: FilledVideoView? = null
    private var tvSpeed: TextView? = null
    private var iPlayerToast: View? = null
    private var ivPlayerExpand: View? = null
    private var tvToastContent: TextView? = null
    private var playerToastReplaceAble = true
    var listener: OnPlayerListener? = null
    private var videoSize: Long? = null
    /**
     * Starts at -1 so the first reported position differs and is always forwarded by onProgress.
     */
    var lastPosition: Long = -1

    /**
     * Takes no attributes, so all radii stay 0 and nothing is rounded unless a setter is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    /**
     * 音量监听
     */
    private var volumeChangeHelper: VolumeChangeHelper? = null
    /**
     * Reuses an existing helper, so repeated calls only replace the volume listener; hitting the
     * minimum reports mute and raising the volume reports unmute.
     */
    private fun setVolumeHelper() {
        if (volumeChangeHelper == null) {
            volumeChangeHelper = VolumeChangeHelper(context)
        }
        volumeChangeHelper!!.setVolumeChangeListener(object :
            VolumeChangeHelper.VolumeChangeListener {
            override fun onVolumeDownToMin() {
                listener?.setMuteListener(true)
            }

            override fun onVolumeUp() {
                listener?.setMuteListener(false)
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_recommend_video
    }


    override fun initBind() {
        recommendPlayerBinding = LayoutRecommendVideoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun init(context: Context?) {
        super.init(context)
        setVolumeHelper()
        fvvBrandsVideoView = findViewById<FilledVideoView>(R.id.fvvBrandsVideoView)
        poster1 = findViewById(R.id.poster1)
        // Passes the last forwarded position, or -1 if no progress has been seen yet.
        poster1?.onViewClick {
            listener?.clickPlayer(lastPosition)
        }
    }

    /**
     * Duplicate positions are dropped: reports of 3000, 3000 and then 3500 ms reach the listener
     * only twice.
     */
    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        if (position != lastPosition) {
            listener?.seekTimePosition(progress, position, duration)
            lastPosition = position
        }
    }


    /**
     * Callbacks carry the current playback position in the same units the base player reports, so
     * the host can resume or seek from it.
     */
    interface OnPlayerListener {
        fun setMuteListener(mute: Boolean)
        fun seekTimePosition(progress: Int, position: Long, duration: Long)

        fun pause(positionWhenPlaying: Long)

        fun clickPlayer(positionWhenPlaying: Long)

        fun replayClick(positionWhenPlaying: Long)

    }

    fun setOnProgressListener(listener: OnPlayerListener?) {
        this.listener = listener
    }

    fun setVideoSize(videoSize: Long?) {
        this.videoSize = videoSize
    }

    /**
     * The direction argument only selects lowering or raising the music stream, and flags of 0
     * show no system volume UI; a missing audio service makes this do nothing.
     */
    fun setMute(mute: Boolean) {
        LogUtils.logVerbose("setMute:$mute")
        val mAudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (mute) {
            mAudioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                -100,
                0
            )

        } else {
            mAudioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                100,
                0
            )

        }
    }

    /**
     * Reads indices of the JzvdStdRound styleable array, defaulting each to 0 when the attribute
     * is absent.
     */
    fun initAttrs(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.JzvdStdRound)
        radius = typedArray.getDimensionPixelSize(2, 0)
        leftTopRadius = typedArray.getDimensionPixelSize(1, 0)
        rightTopRadius = typedArray.getDimensionPixelSize(4, 0)
        rightBottomRadius = typedArray.getDimensionPixelSize(3, 0)
        leftBottomRadius = typedArray.getDimensionPixelSize(0, 0)
    }

    private var radius = 0
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var rightBottomRadius = 0
    private var leftBottomRadius = 0


    /**
     * 设置总圆角
     *
     * @param radius 半径
     */
    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    /**
     * 左上角半径
     *
     * @param leftTopRadius 半径
     */
    fun setLeftTopRadius(leftTopRadius: Int) {
        this.leftTopRadius = leftTopRadius
        invalidate()
    }

    /**
     * 右上角半径
     *
     * @param rightTopRadius 半径
     */
    fun setRightTopRadius(rightTopRadius: Int) {
        this.rightTopRadius = rightTopRadius
        invalidate()
    }

    /**
     * 右下角半径
     *
     * @param rightBottomRadius 半径
     */
    fun setRightBottomRadius(rightBottomRadius: Int) {
        this.rightBottomRadius = rightBottomRadius
        invalidate()
    }

    /**
     * 左下角半径
     *
     * @param leftBottomRadius 半径
     */
    fun setLeftBottomRadius(leftBottomRadius: Int) {
        this.leftBottomRadius = leftBottomRadius
        invalidate()
    }

    /**
     * A positive uniform radius takes precedence over all corner radii; for example, radius 16 on
     * a 300×200 view rounds all four corners by 16 px whatever the corner values are.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        if (radius > 0) {
            val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            path.addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        } else {
            val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            // The array holds an x and y radius for each corner, clockwise from top-left; all
            // zeros gives a plain rectangle.
            path.addRoundRect(
                rect, floatArrayOf(
                    leftTopRadius.toFloat(), leftTopRadius.toFloat(),
                    rightTopRadius.toFloat(), rightTopRadius.toFloat(),
                    rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
                    leftBottomRadius.toFloat(), leftBottomRadius.toFloat()
                ), Path.Direction.CW
            )
            // This anti-aliasing and bitmap-filter draw filter is set only in the per-corner
            // branch.
            canvas.drawFilter = PaintFlagsDrawFilter(
                0, Paint.ANTI_ALIAS_FLAG
                        or Paint.FILTER_BITMAP_FLAG
            )
        }
        // Clipping before super.dispatchDraw limits every child, including the video surface, to
        // the rounded path.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    fun startResumePlay() {
        startVideo()
    }

    /**
     * Does not call the superclass; the data-usage warning is shown as the in-player overlay
     * instead.
     */
    override fun showWifiDialog() {
        LogUtils.logVerbose("showWifiDialog")
        updateCenterInfo(CenterInfoState.NO_WIFI)
    }

    /**
     * Every state first makes the center overlay and the black foreground visible; TRY_FINISHED
     * then changes no text.
     */
    private fun updateCenterInfo(state: CenterInfoState) {
        getLlCenterInfoLayout()?.visibility = View.VISIBLE
        isForeViewBackBlack(View.VISIBLE)
        when (state) {
            CenterInfoState.ERROR -> {
                getTvInfoTitle()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                getTvInfoTitle()?.text = resources.getString(R.string.player_view_state_net_error)
                getTvInfoSubTitle()?.visibility = View.GONE
                getTvReplayBtn()?.text = resources.getString(R.string.player_view_refresh)
                getTvReplayBtn()?.setBackgroundResource(R.mipmap.ic_replay_bg)
                getTvReplayBtn()?.setTextColor(context.resources.getColor(R.color.yellow_nav_text_selected))
                // The button hides the overlay before the replay request, so a later error must
                // call this method again to show it.
                getTvReplayBtn()?.onViewClick {
                    getLlCenterInfoLayout()?.visibility = View.GONE
                    isForeViewBackBlack(View.GONE)
                    listener?.replayClick(
                        currentPositionWhenPlaying
                    )
                }

            }
            CenterInfoState.NO_WIFI -> {
                // Playback is paused through the listener before the warning is drawn, passing the
                // current position so it can resume later.
                listener?.pause(currentPositionWhenPlaying)
                getTvInfoTitle()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                videoSize?.let {
                    val ss = SpannableStringBuilder()


                    ss.append(resources.getString(R.string.player_view_state_consume_flow1))
                    // Only the formatted size between start and end is colored;
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the surrounding text uncolored.
                    val start = ss.length
                    val title  = StorageUtils.formatFileSize(it)
                    ss.append(title)
                    val end = ss.length
                    ss.append(resources.getString(R.string.player_view_state_consume_flow2))
                    val flagColorSpan = ForegroundColorSpan(resources?.getColor(R.color.yellow_nav_text_selected)!!)
                    ss.setSpan(flagColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    getTvInfoTitle()?.text = ss
                } ?: let {
                    getTvInfoTitle()?.text = resources.getString(R.string.player_view_state_consume_flow)
                }
                getTvInfoSubTitle()?.visibility = View.VISIBLE
                getTvInfoSubTitle()?.text = resources.getString(R.string.player_view_state_consume_subtitle)
                getTvReplayBtn()?.text = resources.getString(R.string.player_view_now)
                getTvReplayBtn()?.setBackgroundResource(R.mipmap.ic_replay_bg)
                getTvReplayBtn()?.setTextColor(context.resources.getColor(R.color.yellow_nav_text_selected))
                getTvReplayBtn()?.onViewClick {
                    getLlCenterInfoLayout()?.visibility = View.GONE
                    isForeViewBackBlack(View.GONE)
                    // Recording that the warning was shown happens only when the user accepts, not
                    // when the overlay appears.
                    markPlayerWifiTipDialogShowed()
                    listener?.replayClick(
                        currentPositionWhenPlaying
                    )
                }
            }
            CenterInfoState.TRY_FINISHED -> {
            }
        }
    }

    enum class CenterInfoState {
        ERROR, NO_WIFI, TRY_FINISHED
    }

    override fun onCompletion() {
        super.onCompletion()
        LogUtils.logVerbose("jzvdStdRv onProgress===onCompletion")
        // Signals the end as progress 100 with zero position and duration; lastPosition is not
        // reset here.
        listener?.seekTimePosition(100, 0, 0)
    }
}
