/*
 * Hosts either a self-served video player or a container for third-party banners, and keeps only
 * one of them visible. The constructor inflates the layout and binds the views. After that,
 * addAdsView switches to the container and attaches a MaxBannerView to it, while setOwnAdsContent
 * switches to the player and starts playback. Clicks from both the banner and the player reach the
 * single listener field. The auto-refresh methods pass through to the banner and do nothing until
 * addAdsView has created it.
 */
package com.nornelix.daqiandy.widgets.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.widgets.ads.max.MaxBannerView
import com.nornelix.daqiandy.widgets.player.AdvertisePlayer

@SuppressLint("ClickableViewAccessibility")
class BannerAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var adPlayer: AdvertisePlayer? = null
    /**
     * Parent view that MaxBannerView draws the third-party banner into; initBannerAds returns
     * early while this is null.
     */
    private var flAdsContainer: FrameLayout? = null
    /**
     * Ad label that is set visible only when the banner reports show(); until then its visibility
     * comes from the layout.
     */
    private var tagView: TextView? = null

    private var ctl: ConstraintLayout? = null

    var listener: OnAdsListener? = null
    /**
     * Stays null until addAdsView runs, and each call replaces it, so the refresh methods act on
     * the latest banner.
     */
    var mBannerView: MaxBannerView? = null

    /**
     * Runs initView during construction, so every view field is bound before any public method can
     * be called.
     */
    init {
        initView(context)
    }

    private fun initBannerAds(context: Context, placementID: String, ratio: Float) {
        // With no container the banner has nowhere to attach, so no banner is created and
        // mBannerView keeps its earlier value.
        if (flAdsContainer == null) {
            return
        }
        val bannerView = MaxBannerView()
        mBannerView = bannerView
        // The listener is set before createBannerAd, so callbacks raised while the banner loads
        // already reach it.
        bannerView.setAdBannerListener(object : MaxBannerView.AdBannerListener {
            override fun failed() {
                super.failed()
            }

            override fun show() {
                tagView?.visibility = View.VISIBLE
            }

            override fun click() {
                listener?.click()
            }

        })
        mBannerView?.createBannerAd(context, placementID, flAdsContainer!!)
    }

    @SuppressLint("CheckResult")
    private fun initView(context: Context) {
        // Because the layout is inflated with this view as its root, the returned view is this
        // FrameLayout and the lookups below search its new children.
        val mContentView = LayoutInflater.from(context).inflate(R.layout.layout_ads_banner, this)
        adPlayer = mContentView.findViewById(R.id.adPlayer)
        flAdsContainer = mContentView.findViewById(R.id.flAdsContainer)
        ctl = mContentView.findViewById(R.id.ctl_ads)
        tagView = mContentView.findViewById(R.id.tv_ad_tag)

        // Player clicks go to the same listener as banner clicks, so the callback alone does not
        // tell which kind of ad was tapped.
        adPlayer?.setOnProgressListener(object : AdvertisePlayer.OnPlayerListener {

            override fun clickPlayer() {
                listener?.click()
            }
        })
    }

    fun addAdsView(context: Context, bannerTopOnPlacementID: String, ratio: Float) {
        // Hides the player and shows the container before the banner is created.
        setShowOwnAds(false)
        initBannerAds(context, bannerTopOnPlacementID, ratio)
    }

    /**
     * 自身视频banner回调
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnAdsListener(listener: OnAdsListener) {
        this.listener = listener
    }

    /**
     * 设置自身视频数据
     */
    fun setOwnAdsContent(url: String?, title: String?, width: Int?, height: Int?) {
        setShowOwnAds(true)
        // The ratio changes only when both sizes are given; for example, width 16 and height 9
        // gives "16:9". Otherwise the player keeps its current constraints.
        if (width != null && height != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(ctl)
            constraintSet.setDimensionRatio(R.id.adPlayer, "$width:$height")
            constraintSet.applyTo(ctl)
        }
        adPlayer?.play(url, title)
    }

    /**
     * 是否显示自身视频banner,true 显示自身视频  false 显示广告
     */
    fun setShowOwnAds(isShow: Boolean) {
        // Each branch makes one view VISIBLE and the other GONE, so the hidden one also takes no
        // layout space.
        if (isShow) {
            adPlayer?.visibility = VISIBLE
            flAdsContainer?.visibility = GONE
        } else {
            adPlayer?.visibility = GONE
            flAdsContainer?.visibility = VISIBLE
        }
    }

    fun startBannerAdAutoRefresh() {
        mBannerView?.startBannerAdAutoRefresh()
    }

    fun stopBannerAdAutoRefresh() {
        mBannerView?.stopBannerAdAutoRefresh()
    }

    fun getAdsContainer() = flAdsContainer

    interface OnAdsListener {
        /**
         * 广告点击
         */
        fun click()
    }
}
