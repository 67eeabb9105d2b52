package com.nornelix.daqiandy.ui.filmdetail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.event.FilmDetailBottomAdsEvent
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.abs

class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(), DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

    internal val TAG = FilmDetailActivity::class.java.simpleName


    private var mTempByNoWifi = false

    companion object {

        //Movie Comment hidden and shown
        private fun onMovieCommentVisible(activity: FilmDetailActivity, it: Boolean) {
            LogUtils.j("MOVIE_COMMENT_BTN_VISIBLE===$it")
            // True hides the edit-comment button and false shows it.
            if (it) {
                activity.binding.ivEditCommentBtn.visibility = View.GONE
            } else {
                activity.binding.ivEditCommentBtn.visibility = View.VISIBLE
            }
        }

        //onPurchase result
        private fun onPurchaseResult(activity: FilmDetailActivity, it: ActivityResult) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing extra becomes "", which matches neither branch, so nothing happens.
                val purchaseType = it.data?.getStringExtra("purchase_type") ?: ""
                val typeInput = it.data?.getIntExtra("type_input", 0)
                LogUtils.j("VipWebViewActivity===$purchaseType $typeInput")
                if (purchaseType == "purchase_type_failed") {

                } else if (purchaseType == "purchase_type_success") {
                    activity.hideOrShowRoulette()
                    activity.viewModel.clearVideoCache()
                    activity.viewModel.refreshDownLoadTimesAndPostEvent()
                    activity.hideToast()
                    // A null typeInput, from absent data, matches no branch.
                    when (typeInput) {
                        25 -> {
                            // -1 means no quality position was passed back, so no clarity change
                            // is made.
                            val qualityPosition = it.data?.getIntExtra("type_quality_position", -1) ?: -1
                            LogUtils.j("VipWebViewActivity===$purchaseType $typeInput $qualityPosition")
                            if (qualityPosition != -1) {
                                // let runs even when videos is null, so the null and bounds check
                                // below is required.
                                activity.viewModel.episode?.videos.let {
                                    if (it != null && qualityPosition < it.size) {
                                        activity.viewModel.onChangeClarity(qualityPosition)
                                        val videoBean = it[qualityPosition]
                                        // The no-wifi flag picks which analytics event is sent and
                                        // marks the wifi tip as shown.
                                        if (activity.mTempByNoWifi) {
                                            AnalyticsEvents.playerNoWifiEvent(3, videoBean.resolution.toString())
                                            activity.dpPlayer.markPlayerWifiTipDialogShowed()
                                        } else {
                                            AnalyticsEvents.PlayerWindowEvent(5, null, false, videoBean.resolution.toString())
                                        }
                                    }
                                }
                            }
                        }
                        26 -> {
                            // A missing extra defaults to true, so the film download path is used.
                            val isDownMovie = it.data?.getBooleanExtra("type_is_down_movie", true)
                            if (isDownMovie == true) {
                                LogUtils.d(activity.TAG, "下载高清晰度的电影")
                                activity.viewModel.purchaseVipActivityCallBackToDownLoadFilm(activity)
                            } else {
                                LogUtils.d(activity.TAG, "下载高清晰度的电视剧 或者多语言中的电影等")
                                activity.viewModel.purchaseVipActivityCallBackToDownLoadEpisodes(activity)
                            }
                        }
                    }
                }
            }
        }
    }



    private var currentFragment: Fragment? = null



    private val jzVideoListener = object : FilmDetailJzVideoListener() {

    }


    private fun initView() {


        (dpPlayer as DetailPlayer).setViewModel(viewModel)
        viewModel.dpPlayer = dpPlayer as DetailPlayer
        dpPlayer.jzVideoListener = jzVideoListener

        // Landscape is forced back to portrait when the detail page opens.
        if (DeviceUtils.isLand(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        click(binding.backCover) {
            finish()
        }
        click(binding.llBack) {
            finish()
        }
        // The toolbar starts hidden and transparent, matching an expanded app bar.
        binding.toolbar.alpha = 0f
        binding.toolbar.visibility = View.INVISIBLE

        // Starts at -1 so the first offset callback always runs; after that, repeated offsets
        // return early and skip the work below.
        var lastAbs = -1
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout != null) {

                val abs = abs(verticalOffset)
                if (abs == lastAbs) {
                    return@addOnOffsetChangedListener
                }
                lastAbs = abs
                // Maps the collapse distance onto 0–255. With a scroll range of 400, an offset of
                // -200 gives 127, so the toolbar alpha is about 0.5.
                var alpha = if (abs <= 0) {
                    0
                } else if (abs <= appBarLayout.getTotalScrollRange()) {
                    (abs.toDouble() / appBarLayout.getTotalScrollRange() * 0xff.toDouble()).toInt();
                } else {
                    0xff
                }

                val al = (alpha / 0xff.toFloat())
                // Under 0.1 (alpha below about 26 of 255) the toolbar is made invisible as well as
                // faded.
                if (al < 0.1) {
                    binding.toolbar.visibility = View.INVISIBLE
                } else {
                    binding.toolbar.visibility = View.VISIBLE
                }
                binding.toolbar.alpha = al
                // The shadow background is used only once the app bar is fully collapsed.
                if (abs >= appBarLayout.getTotalScrollRange()) {
                    binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_shadow_bg)
                } else {
                    binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_detail_tab_bg)
                }

                checkMainPlayerVisibility(abs)
                checkMainAdsVisibility(abs)
                // One delayed highlight check is posted for each distinct offset, 100 ms later.
                dpPlayer.postDelayed({
                    checkHighlightPlayerVisibility()
                }, 100)

            }
        }
        binding.nsvScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                checkHighlightPlayerVisibility()
                /**
                 * 页面滚动到底部时发送底部广告事件
                 */
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    LogUtils.j("nsvScrollView====滑动到底部")
                    LiveEventBus.get<FilmDetailBottomAdsEvent>("film_detail_bottom_ads").post(FilmDetailBottomAdsEvent(1, currentFragment is DetailNavSimilarFragment))
                }
            }
        })
    }







}
