/*
 * A player view that shows an advert either as a still image or as a looping, muted-by-default
 * video. play and restartBrandsVideo both go through startBrandsVideo, which picks a branch from
 * the URL's file extension. Images are loaded into poster1 through ImageLoader. Videos are handed
 * to the TextureVideoView, and its prepare, error and completion callbacks are forwarded to the
 * OnPlayerListener. The last URL and background are kept for restartBrandsVideo, and an empty URL
 * makes pause and resume do nothing. recommendPlayerBinding must be set by initBind before any
 * play call.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.textspan.ImageLoader
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.databinding.LayoutAdvertiseVideo1Binding
import com.nornelix.base.utils.LogUtils

class AdvertisePlayer1 : BasePlayer {
    var fvvBrandsVideoView: TextureVideoView? = null


    /**
     * When non-null, resumeBrandsVideo seeks to this position before starting; when null, playback
     * resumes from where the view left off.
     */
    var stopPosition: Int? = null
    private var muteState: Boolean = false
    /**
     * While true, startBrandsVideo leaves the mute icon hidden. setVisible writes it.
     */
    var muteViewHide: Boolean = true
    /**
     * Captured in onPrepared; in this class it is only read by setMute's log lines.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Read in onCompletion to choose between restarting the video and reporting onStop.
     */
    private var loopState: Boolean = true
    /**
     * Stored by startBrandsVideo even for image URLs, so restartBrandsVideo replays whatever was
     * shown last.
     */
    var mUrl: String? = null
    var mVideoBg: String? = null


    /**
     * Accessing this before initBind runs throws UninitializedPropertyAccessException.
     */
    lateinit var recommendPlayerBinding: LayoutAdvertiseVideo1Binding
    var listener: OnPlayerListener? = null
    private var poster1: ImageView? = null
    private var poster2: View? = null
    private var ivPlayerMute: ImageView? = null
    private var tvSpeed: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    override fun getLayoutId(): Int
        {
            return R.layout.layout_advertise_video1
        }


    /**
     * The views are looked up with findViewById, so the layout must already be inflated. Both
     * posters forward clicks to listener.clickPlayer.
     */
    override fun init(context: Context?) {
        super.init(context)
        fvvBrandsVideoView = findViewById(R.id.fvvBrandsVideoView)
        poster1 = findViewById(R.id.poster1)
        poster2 = findViewById(R.id.poster2)
        ivPlayerMute = findViewById(R.id.ivPlayerMute)

        poster1?.onClick {
            LogUtils.logVerbose("addAdsList===click")
            listener?.clickPlayer()
        }

        poster2?.onClick {
            LogUtils.logVerbose("addAdsList===click")
            listener?.clickPlayer()
        }
        // Selecting the icon here means setMute mutes each prepared video unless the selection is
        // changed elsewhere. The !! throws if the layout has no ivPlayerMute.
        ivPlayerMute!!.isSelected = true

    }

    fun initAttrs(context: Context, attrs: AttributeSet?) {

    }


    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view.
     */
    override fun initBind() {
        recommendPlayerBinding = LayoutAdvertiseVideo1Binding.inflate(
            LayoutInflater.from(context),
            this@AdvertisePlayer1,
            true
        )
    }


    fun setOnProgressListener(listener: OnPlayerListener?) {
        this.listener = listener
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface OnPlayerListener {
        fun clickPlayer() {}
        fun onProgress(progress: Int) {}
        fun onError(e: Exception) {}
        fun onStart() {}
        fun onStop() {}
    }

    fun setMuteState(muteState: Boolean) {
        this.muteState = muteState
    }

    /**
     * The icon's selected state is the mute flag: selected mutes, unselected unmutes. It runs from
     * onPrepared, so it applies to each newly prepared player.
     */
    internal fun setMute() {
        if (ivPlayerMute!!.isSelected) {
            LogUtils.logVerbose("setMute===111===mediaPlayer==" + mediaPlayer)
            fvvBrandsVideoView?.mute()

        } else {
            LogUtils.logVerbose("setMute===222====mediaPlayer==" + mediaPlayer)
            fvvBrandsVideoView?.unmute()
        }
    }


    /**
     * width is used only by the image branch, where it is passed to ImageLoader.
     */
    fun play(url: String?, videoBg: String? = null, width: Int = 375) {
        startBrandsVideo(url, videoBg, width)
    }

    fun unMute() {
        fvvBrandsVideoView?.unmute()
    }

    fun restartBrandsVideo(width: Int) {
        startBrandsVideo(mUrl, mVideoBg, width)
    }

    /**
     * The flag is inverted: true hides the icon. INVISIBLE keeps its layout space.
     */
    fun setVisible(visible: Boolean) {
        LogUtils.logVerbose("setVisible===$visible")
        muteViewHide = visible
        if (visible) {
            ivPlayerMute?.visibility = View.INVISIBLE
        } else {
            ivPlayerMute?.visibility = View.VISIBLE
        }
    }

    fun setLoop(loop: Boolean) {
        loopState = loop
        LogUtils.logVerbose("what=====3==loopState===1111==$loopState")

    }

    /**
     * Exactly one of the brands view and textureViewContainer is shown at a time.
     */
    open fun setBrandsVideoVisible(visible: Boolean) {
        if (visible) {
            fvvBrandsVideoView?.visibility = View.VISIBLE
            textureViewContainer?.visibility = View.INVISIBLE
        } else {
            fvvBrandsVideoView?.visibility = View.GONE
            textureViewContainer?.visibility = View.VISIBLE
        }
    }

    fun pauseBrandsVideo() {

        // The pause is posted to the view, so it runs on the UI thread after work already queued
        // there.
        if ((mUrl ?: "").length > 0) {
            fvvBrandsVideoView?.post {
                LogUtils.logVerbose("ad player===pauseBrandsVideo===111==stopPosition==$stopPosition")
                fvvBrandsVideoView?.pause()
            }
        }

    }

    fun resumeBrandsVideo() {
        if ((mUrl ?: "").length > 0) {
            fvvBrandsVideoView?.post {
                LogUtils.logVerbose("ad player===pauseBrandsVideo===222===stopPosition==$stopPosition")
                // The seek happens before start, so playback resumes at stopPosition.
                stopPosition?.let {
                    fvvBrandsVideoView?.seekTo(it)
                }
                fvvBrandsVideoView?.start()
            }
        }
    }


    /**
     * Example: "promo.JPG" matches the image check because case is ignored. "clip.mp4?x=1" does
     * not end with an image suffix, so it goes down the video branch.
     */
    private fun startBrandsVideo(url: String?, videoBg: String?, width: Int) {
        mVideoBg = videoBg
        mUrl = url
        if (url.isNullOrEmpty()) {
            recommendPlayerBinding.poster1.post {
                recommendPlayerBinding.poster1.let {
                    ImageLoader.loadPlaceholder(it, context, R.drawable.ic_big_img_empty)
                }
            }
            return
        }
        if (url.endsWith(".png", true) || url.endsWith(".jpg", true)
            || url.endsWith(".webp", true) || url.endsWith(".gif", true)
        ) {
            LogUtils.logVerbose("what=====png==url$url   videoBg===$videoBg")

            recommendPlayerBinding.poster1.post {
                ivPlayerMute?.visibility = INVISIBLE
                recommendPlayerBinding.poster1.visibility = VISIBLE
                context?.let {
                    ImageLoader.loadImage(
                        recommendPlayerBinding.poster1,
                        it,
                        url,
                        R.drawable.ic_big_img_empty,
                        width
                    )
                }
            }
        } else {
            fvvBrandsVideoView?.post {
                recommendPlayerBinding.poster1.visibility = GONE
                setBrandsVideoVisible(true)
                if (!url.isNullOrEmpty()) {
                    // The ".mp4" test is case-sensitive. If getPhoneDataApi or getPlayUrl returns
                    // null, the elvis operator falls back to the raw url.
                    val playUrl = if (url.contains(".mp4")) {
                        DqApplication.getPhoneDataApi(context)?.getPlayUrl(url)
                    } else {
                        url
                    } ?: url
                    LogUtils.logVerbose("what=====2==url==$url   videoBg===$videoBg  playUrl===$playUrl  ")
                    fvvBrandsVideoView?.setVideoURI(Uri.parse(playUrl))
                } else {
                    // fall back to the video bundled as a raw resource
                    LogUtils.logVerbose("what=====1")
                    fvvBrandsVideoView?.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/2131886083"))
                }
                fvvBrandsVideoView?.start()
                // The icon is only shown when setVisible last received false.
                if (!muteViewHide) {
                    ivPlayerMute?.visibility = View.VISIBLE
                }

                // The listener is replaced on every start, so error messages carry the URL of the
                // latest call.
                fvvBrandsVideoView?.listener = object : TextureVideoView.OnListener {
                    override fun onError() {
                        listener?.onError(Exception("ad video failed: $url"))
                    }

                    override fun onPrepared(mp: MediaPlayer) {
                        mediaPlayer = mp
                        setMute()
                        // poster1 is hidden again here in case an earlier image call made it
                        // visible.
                        recommendPlayerBinding.poster1.visibility = View.GONE
                        listener?.onStart()
                    }

                    override fun onCompletion() {
                        // Looping is done by calling start again on completion, so onStop fires
                        // only when loopState is false.
                        if (loopState) {
                            fvvBrandsVideoView?.start()
                        } else {
                            listener?.onStop()
                        }
                    }
                }
            }

        }
    }

    fun stopBrandsVideo() {
        fvvBrandsVideoView?.post {
            // The !! throws if the view is null by the time the posted runnable runs.
            fvvBrandsVideoView!!.stop()
        }
    }


}
