/*
 * Shows an ad player inside a dialog and ties its playback to the fragment lifecycle. The ad comes
 * in as an AdsStateBean serialized under "param1" and is read back in onCreate, before initView
 * uses it. initView reports an ad view with code 0 and sets the player's aspect ratio when both
 * dimensions are known. It then starts playback and wires the close button. A tap on the player
 * reports code 1 and is forwarded to the single OnAdClickListener. onPause and onResume pause and
 * resume the player, and onDestroy stops it.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics.AnalyticsEvents
import app.textspan.DialogDismisser
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.databinding.FragmentFilmPauseAdDialogBinding
import com.nornelix.daqiandy.widgets.player.AdvertisePlayer1
import com.nornelix.base.utils.LogUtils

/**
 * 功能说明：播放中间的广告dialog
 */
class FilmPauseAdDialogFragment : BaseDialogFragment<FragmentFilmPauseAdDialogBinding>() {

    /**
     * Null until onCreate restores it from arguments; stays null if no bundle was passed.
     */
    private var adsState: AdsStateBean? = null
    var listener: OnAdClickListener? = null

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment showing the given ad.
         *
         * @return A new instance of fragment FilmPauseAdDialogFragment.
         */
        @JvmStatic
        fun newInstance(bean: AdsStateBean) =
            FilmPauseAdDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("param1", bean)
                }
            }
    }

    fun pausePlayer() {
        binding.adPlayerPreAd.pauseBrandsVideo()
    }

    fun resumePlayer() {
        binding.adPlayerPreAd.resumeBrandsVideo()
    }

    override fun initView() {

        AnalyticsEvents.reportWatchAds(0)

        // The ratio is set only when both width and height are non-null. For example, width 16 and
        // height 9 give "16:9" on adPlayerRound. Cloning first copies the existing constraints, so
        // only the ratio changes when the set is applied back.
        if (adsState?.width != null && adsState?.height != null){
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.ctPreviewBottomAd)
            constraintSet.setDimensionRatio(R.id.adPlayerRound, "${adsState?.width}:${adsState?.height}")
            constraintSet.applyTo(binding.ctPreviewBottomAd)
        }
        binding.adPlayerPreAd.setVisible(true)
        binding.adPlayerPreAd.setLoop(false)
        binding.adPlayerPreAd.setOnProgressListener(object : AdvertisePlayer1.OnPlayerListener {

            override fun clickPlayer() {
                AnalyticsEvents.reportWatchAds(1)
                listener?.onAdClick()
            }
        })
        // url wins; pictureUrl is used only when url is null, and null is passed on if both are
        // missing.
        val url = adsState?.url ?: adsState?.pictureUrl
        LogUtils.logVerbose("FilmPauseAdDialogFragment===$adsState==url==$url")
        binding.adPlayerPreAd.play(url,null, 320)

        binding.imgPreAdClose.onViewClick {
            DialogDismisser.dismissDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The typed getSerializable overload exists only from API 33. Older versions use the
            // untyped call and a nullable cast, so a missing key yields null.
            adsState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("param1", AdsStateBean::class.java)
            } else {
                it.getSerializable("param1") as AdsStateBean?
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.adPlayerPreAd.stopBrandsVideo()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        // Pauses the player before the base class handles onPause.
        pausePlayer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only after the base onResume has run.
        resumePlayer()
    }

    fun stopPlayer(){
        binding.adPlayerPreAd.stopBrandsVideo()
    }

    /**
     * Same effect as assigning the public listener property; only one listener is kept, and a
     * later call replaces it.
     */
    fun setOnClickListener(l: OnAdClickListener) {
        this.listener = l
    }

    interface OnAdClickListener {
        fun onAdClick()
    }
}
