/*
 * Fills a FrameLayout slot with one of two kinds of ad and reports what happens through three
 * listener types. setOwnAdsContent replaces the children with a TextureVideoView or a Glide-loaded
 * ImageView plus a close cross, and can resize the slot to the ad's aspect ratio. addAdsView loads
 * a MAX native ad through a reused loader, caches it in adBean and hands it to showNative.
 * observeVisibility reports on-screen changes from layout and scroll events, and destroyView tears
 * down the listeners, the video, the loader and the cached ad.
 */
package com.nornelix.daqiandy.widgets.ads

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.widgets.player.TextureVideoView

/**
 * An ad slot inside a page. It shows either the server's own ad ([setOwnAdsContent]: a muted,
 * looping video or an image, with a close cross) or an AppLovin MAX native ad for a placement
 * ([addAdsView]). When the network ad doesn't fill, the native listener's close() runs so the page
 * hides the slot.
 */
class NativeAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** A loaded network ad, kept so a recycled row can show the same ad again. */
    class AdsTypeBean(val nativeAdView: MaxNativeAdView?, val ad: MaxAd?)

    /**
     * Told of a tap on the own ad, alongside AdsListener.onImageClick.
     */
    fun interface OnAdsListener {
        fun click()
    }

    /**
     * Callbacks of the network ad. close is also the signal that nothing could be shown, so the
     * page can hide the slot.
     */
    interface OnAdsNativeListener {
        fun show() {}
        fun close() {}
        fun click() {}
    }

    /**
     * This is public so a list adapter can hand a loaded ad to another instance of the view; when
     * it is set, addAdsView shows it instead of loading.
     */
    var adBean: AdsTypeBean? = null
    /**
     * Created on the first addAdsView and reused by later calls until destroyView.
     */
    private var loader: MaxNativeAdLoader? = null
    private var onAdsListener: OnAdsListener? = null
    private var adsListener: AdsListener? = null
    private var nativeListener: OnAdsNativeListener? = null
    /**
     * Set only while own video content is showing; pause, resume and releaseVideo act on it and do
     * nothing otherwise.
     */
    private var videoView: TextureVideoView? = null
    private var visibilityListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    fun setOnAdsListener(listener: OnAdsListener?) {
        onAdsListener = listener
    }

    fun setOnAdsListener(listener: AdsListener?) {
        adsListener = listener
    }

    fun setOnAdsNativeListener(listener: OnAdsNativeListener?) {
        nativeListener = listener
    }

    /**
     * The cross is 20dp square at the top-end corner; because it is added after the content, it
     * draws above it.
     */
    private fun closeButton(onClose: () -> Unit): View = TextView(context).apply {
        text = "✕"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#66000000"))
        gravity = Gravity.CENTER
        val size = (20 * resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(size, size, Gravity.END or Gravity.TOP)
        setOnClickListener { onClose() }
    }

    /** The server's own ad: [url] is played when it is a video, otherwise [imageUrl] is shown. */
    fun setOwnAdsContent(url: String?, width: Int?, height: Int?, imageUrl: String?) {
        // Stopping the old video and dropping the old children first means switching ads doesn't
        // leave a previous video playing or views stacked.
        releaseVideo()
        removeAllViews()
        val w = width ?: 0
        val h = height ?: 0
        // Example: a url containing .mp4 with a .jpg imageUrl is played. A url equal to imageUrl,
        // or a url containing neither extension, is shown as an image.
        val isVideo = url != null && url != imageUrl && (url.contains(".mp4") || url.contains(".m3u8"))
        val content: View = if (isVideo) {
            TextureVideoView(context).also { v ->
                videoView = v
                v.listener = object : TextureVideoView.OnListener {
                    override fun onPrepared(mp: MediaPlayer) {
                        // The ad video loops with sound off and starts as soon as it is ready.
                        mp.isLooping = true
                        mp.setVolume(0f, 0f)
                        mp.start()
                    }

                    override fun onCompletion() {}

                    override fun onError() {}
                }
                v.setVideoURI(Uri.parse(url))
            }
        } else {
            ImageView(context).also { iv ->
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                // A plain block stands while the image loads, or when it can't be had.
                val block = ColorDrawable(Color.parseColor("#3A3F4B"))
                // The image comes from imageUrl, or from url when imageUrl is null.
                Glide.with(iv).load(imageUrl ?: url).placeholder(block).error(block).into(iv)
            }
        }
        // A tap reports to both listener kinds; onImageClick always gets true here.
        content.setOnClickListener {
            onAdsListener?.click()
            adsListener?.onImageClick(true)
        }
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(closeButton {
            // Closing hides the whole slot and pauses any video, but leaves its children in place.
            visibility = GONE
            pause()
            adsListener?.onDismiss()
        })
        if (w > 0 && h > 0) {
            // This is posted because the width is still zero before layout. After it, height =
            // width * h / w, so a 1080px-wide slot for a 16 by 9 ad gets 607px by integer
            // division.
            post {
                layoutParams = layoutParams?.apply { this.height = this@NativeAdsView.width * h / w }
            }
        }
    }

    /** Loads (or shows the cached) MAX native ad of [placement]; [radius] is kept for the slot's corners. */
    fun addAdsView(context: Context, placement: String, radius: Float) {
        // A cached ad is shown again with no new load; show still fires.
        adBean?.nativeAdView?.let {
            showNative(it)
            return
        }
        val adLoader = loader ?: MaxNativeAdLoader(AD_UNIT_ID, context.applicationContext).also { loader = it }
        // The placement and listener are replaced on each call, so only the latest call's
        // callbacks run for the shared loader.
        adLoader.setPlacement(placement)
        adLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd?) {
                // A load that returns no view counts as no fill.
                if (view == null) {
                    nativeListener?.close()
                    return
                }
                adBean = AdsTypeBean(view, ad)
                showNative(view)
            }

            override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
                nativeListener?.close()
            }

            override fun onNativeAdClicked(ad: MaxAd?) {
                nativeListener?.click()
            }
        })
        try {
            adLoader.loadAd()
        } catch (e: RuntimeException) {
            // A load that throws is treated like a failed load.
            nativeListener?.close()
        }
    }

    /**
     * A view can have only one parent, so the ad view is detached from any previous slot before it
     * is added here.
     */
    private fun showNative(view: MaxNativeAdView) {
        (view.parent as? ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // This cross only reports close; hiding or removing the slot is up to the listener.
        addView(closeButton { nativeListener?.close() })
        nativeListener?.show()
    }

    fun pause() {
        videoView?.pause()
    }

    fun resume() {
        videoView?.start()
    }

    fun resumePlay() = resume()

    /** Calls [block] with whether the slot is on screen, whenever that may have changed. */
    fun observeVisibility(block: (View, Boolean) -> Unit) {
        removeVisibilityListeners()
        // Starting as null makes the first check always report, whether the slot is on screen or
        // not.
        var last: Boolean? = null
        // On screen means the view and its ancestors are visible and attached, and some part of it
        // lies inside the window's visible area.
        val check = {
            val onScreen = isShown && getGlobalVisibleRect(Rect())
            if (onScreen != last) {
                last = onScreen
                block(this, onScreen)
            }
        }
        // Both layout and scroll events run the check, but the block is called only when the
        // answer changes: for example true once when the slot appears, then false once when it is
        // scrolled away.
        visibilityListener = ViewTreeObserver.OnGlobalLayoutListener { check() }
        scrollListener = ViewTreeObserver.OnScrollChangedListener { check() }
        viewTreeObserver.addOnGlobalLayoutListener(visibilityListener)
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /**
     * Same registration as observeVisibility, replacing any earlier one.
     */
    fun clickListener(block: (View, Boolean) -> Unit) = observeVisibility(block)

    private fun removeVisibilityListeners() {
        visibilityListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        scrollListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
        visibilityListener = null
        scrollListener = null
    }

    private fun releaseVideo() {
        videoView?.stop()
        videoView = null
    }

    fun destroyView() {
        removeVisibilityListeners()
        releaseVideo()
        // The cached ad is destroyed through the loader before the loader itself; afterwards
        // addAdsView builds a fresh loader and loads anew.
        adBean?.ad?.let { loader?.destroy(it) }
        loader?.destroy()
        loader = null
        adBean = null
        removeAllViews()
    }

    companion object {
        private const val AD_UNIT_ID = "YOUR_MAX_NATIVE_AD_UNIT_ID"
    }
}
