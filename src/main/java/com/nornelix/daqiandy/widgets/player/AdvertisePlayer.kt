package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.textspan.ImageLoader
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.LayoutAdvertiseVideoBinding

/**
 * The own-ad player of the banner and native ad views: shows an image URL on poster1 or plays a
 * video URL, looping and muted until the mute icon is tapped, in fvvBrandsVideoView. A tap on the
 * ad goes to [OnPlayerListener.clickPlayer].
 */
class AdvertisePlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePlayer(context, attrs) {

    lateinit var advertiseBinding: LayoutAdvertiseVideoBinding
    var listener: OnPlayerListener? = null
    var mUrl: String? = null
    var mVideoBg: String? = null
    private var mediaPlayer: MediaPlayer? = null

    interface OnPlayerListener {
        fun clickPlayer()
    }

    override fun getLayoutId(): Int = R.layout.layout_advertise_video

    override fun initBind() {
        advertiseBinding = LayoutAdvertiseVideoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun init(context: Context?) {
        super.init(context)
        advertiseBinding.poster1.onClick { listener?.clickPlayer() }
        advertiseBinding.poster2.onClick { listener?.clickPlayer() }
        // Selected means muted: ads start without sound.
        advertiseBinding.ivPlayerMute.isSelected = true
        advertiseBinding.ivPlayerMute.onClick {
            it.isSelected = !it.isSelected
            applyMute()
        }
    }

    fun setOnProgressListener(listener: OnPlayerListener?) {
        this.listener = listener
    }

    private fun applyMute() {
        val volume = if (advertiseBinding.ivPlayerMute.isSelected) 0f else 1f
        runCatching { mediaPlayer?.setVolume(volume, volume) }
    }

    /** Shows [url]: an image (png, jpg, webp, gif) on the poster, anything else as a video. */
    fun play(url: String?, videoBg: String? = null) {
        mUrl = url
        mVideoBg = videoBg
        val video = advertiseBinding.fvvBrandsVideoView
        if (url.isNullOrEmpty()) {
            ImageLoader.loadPlaceholder(advertiseBinding.poster1, context, R.drawable.ic_big_img_empty)
            return
        }
        if (url.endsWith(".png", true) || url.endsWith(".jpg", true)
            || url.endsWith(".webp", true) || url.endsWith(".gif", true)
        ) {
            advertiseBinding.ivPlayerMute.visibility = View.INVISIBLE
            video.visibility = View.GONE
            advertiseBinding.poster1.visibility = View.VISIBLE
            ImageLoader.loadImage(advertiseBinding.poster1, context, url, R.drawable.ic_big_img_empty, 375)
        } else {
            advertiseBinding.poster1.visibility = View.GONE
            advertiseBinding.ivPlayerMute.visibility = View.VISIBLE
            video.visibility = View.VISIBLE
            video.setOnPreparedListener { mp ->
                mediaPlayer = mp
                mp.isLooping = true
                applyMute()
            }
            video.setVideoURI(Uri.parse(url))
            video.start()
        }
    }
}
