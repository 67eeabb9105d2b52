/*
 * Shows a bottom sheet saying downloading needs VIP, unless one is already showing. The dialog is
 * held in viewModel.downloadVipFragment. Its purchase callback copies the download arguments into
 * the view model's pending fields, reports a click event and opens the premium purchase page
 * through activity.registerVip.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.widget.FrameLayout
import android.widget.ImageView
import analytics.EventTracker
import app.util.DialogHelper
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomDownloadNeedVipFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.VipPurchaseListener
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity

class ShowDownloadVipDialogAction(
    private val viewModel: FilmDetailViewModel,
    private val activity: FilmDetailActivity,
    private val videoBean: MovieResult.VideoBean,
    private val adContainer: FrameLayout,
    private val imageView1: ImageView,
    private val imageView2: ImageView,
    private val track: MovieResult.Track
) {

    /**
     * A null fragment makes the let chain null, which is not equal to true, so the method returns
     * early only when a fragment exists and DialogHelper reports it showing.
     */
    suspend operator fun invoke() {
        // 如果已经显示了就不再重复创建
        if (viewModel.downloadVipFragment?.let { DialogHelper.isDialogShowing(it) } == true) return

        // 初始化 Dialog
        viewModel.downloadVipFragment = BottomDownloadNeedVipFragment()

        // 回调设置
        viewModel.downloadVipFragment?.vipPurchaseListener = object : VipPurchaseListener {
            override fun onPurchaseRequested() {
                // Stored before the purchase page opens, so the view model holds the video, ad
                // views and track while that page is open.
                viewModel.pendingVideoBean = videoBean
                viewModel.pendingAdContainer = adContainer
                viewModel.pendingImageView1 = imageView1
                viewModel.pendingImageView2 = imageView2
                viewModel.pendingTrack = track
                EventTracker.reportHighQualityClick(2)
                // Film name and id are read from viewModel.movie at click time, not when the
                // dialog is built, and either may be null.
                PremiumPurchaseWebViewActivity.open(
                    context = activity,
                    launcher = activity.registerVip,
                    requestType = 26,
                    filmName = viewModel.movie?.title,
                    isDownloadMovie = true,
                    movieId = viewModel.movie?.id
                )
            }
        }

        // 显示 Dialog
        viewModel.downloadVipFragment?.show(activity.supportFragmentManager, "BottomDownloadNeedVipFragment")
    }
}
