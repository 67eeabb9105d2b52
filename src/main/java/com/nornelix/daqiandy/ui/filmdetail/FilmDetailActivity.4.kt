package com.nornelix.daqiandy.ui.filmdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.aliyun.svideo.common.utils.FastClickUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomEpisodesDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmAudioDownloadSelectFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomFilmLanguageDownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavCommentsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.SelectAudioDialogFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@AndroidEntryPoint
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),DetailNavSimilarFragment.DetailBridge,
    ReportVideoFragmentDialogListener {

    private val mFragmentContainerHelper = FragmentContainerHelper()
    private val tabFragments = mutableListOf<Fragment>()
    private val tabTags = mutableListOf<String>()
    private var isInitTabs = false


    private var bottomDownloadDialogFragment: BottomSheetDialogFragment? = null


    private var mPreClickPosition: Int = 0
    private var selectAudioDialogFragment: SelectAudioDialogFragment? = null

    private var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null

    private var detailNavSimilarFragment: DetailNavSimilarFragment? = null
    private var commentNum: Long = 0L


    private fun copyLink() {
        val cmb = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null; only the share URL is put on the clipboard.
        val clipData = ClipData.newPlainText(null, viewModel.shareUrl)
        cmb.setPrimaryClip(clipData)
        this.toast(getString(R.string.share_copy))
        LogUtils.print("分享--  copyLink onSuccess")
        // The share popup is closed after a copy, but only if it is still showing.
        if (mPlayerShareFilmPopWindow?.isShowing == true) {
            mPlayerShareFilmPopWindow?.dismiss()
        }

    }



    /**
     * Without a title no tabs are built and the skeleton view stays shown.
     */
    private fun createTabs(data: MovieResult.MovieBean, dataKey: String) {
        if (data.title == null){
            return
        }
        hideSkeletonView()
        // Both lists are cleared first so a repeated call does not duplicate tabs. tabTags and
        // tabFragments must stay index-aligned, because tag i labels fragment i.
        tabFragments.clear()
        tabTags.clear()
        val similarTag = getString(R.string.detail_nav_similar_recommendations)
        tabTags.add(similarTag)
        LogUtils.log("dataKey==" + dataKey)
        detailNavSimilarFragment = DetailNavSimilarFragment.newInstance(data, dataKey)
        tabFragments.add(detailNavSimilarFragment!!)
        commentNum = data.commentTotal
        val commentsTag = getString(R.string.detail_nav_film_comment)
        tabTags.add(commentsTag)
        tabFragments.add(DetailNavCommentsFragment.newInstance(data.id))
        addTibitsFragment(data)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        val adapter = DetailNavigatorAdapter(tabTags)
        commonNavigator.adapter = adapter
        commonNavigator.isAdjustMode = true
        // The observer is bound to this activity's lifecycle. Each change stores the new count and
        // makes the navigator redraw its titles.
        LiveEventBus
            .get<Long>("movie_comment_num_changed")
            .observe(
                this
            ) { value ->
                LogUtils.log("MOVIE_COMMENT_NUM_CHANGED====$value")
                commentNum = value!!
                adapter.notifyDataSetChanged()
            }


        binding.miDetailTitleTabs.navigator = commonNavigator
        mFragmentContainerHelper.attachMagicIndicator(binding.miDetailTitleTabs)
        // This restores the last selected tab, which is 0 on the first build. It is done without
        // animation, and the matching fragment is shown.
        mFragmentContainerHelper.handlePageSelected(mPreClickPosition, false)
        changeFragmentByIndex(mPreClickPosition)
        isInitTabs = false


        checkAuthorized()
        val movieStartPlay = intent.getBooleanExtra("is_full", false)
        // movieType 为 2 且 memberLevel 为 1 或 2 时，非会员查询首充状态
        if (viewModel.movie != null && viewModel.movie?.movieType != null && viewModel.movie?.movieType == 2
            && (viewModel.movie?.memberLevel != null && viewModel.movie?.memberLevel == 1
                    || (viewModel.movie?.memberLevel != null && viewModel.movie?.memberLevel == 2))
        ) {
            // The first-recharge query is also skipped when the screen was opened with is_full set
            // to true.
            if (VipHelper.getInstance().isNoVip && !movieStartPlay) {
                viewModel.getFirstRechargeState { }
            }
        }
    }



    /** 下载逻辑：0 电影，1 剧集 */
    private fun downLogic(downLoadType: Int, list: List<MovieResult.EpisodeBean>?) {
        LogUtils.d("下载Log","downLogic --")
        when (downLoadType) {
            0 -> {
                if (viewModel.moreLanguageFilm) {
                    val bottomDownloadFragment = BottomFilmLanguageDownloadFragment.newInstance(viewModel.mTimePair.second)
                    bottomDownloadFragment.show(getSupportFragmentManager(),list,object : BottomFilmLanguageDownloadFragment.BottomFilmDownloadListener{
                        override fun download(
                            videoBean: MovieResult.VideoBean,
                            episodeBean: MovieResult.EpisodeBean,
                            containerLayout: FrameLayout?,
                            avatar: ImageView,
                            imgDownload: ImageView
                        ) {
                            // Taps on episodes whose state is 2 or 4 are ignored: the sheet stays
                            // open and nothing is downloaded.
                            if (episodeBean.state != 2 && episodeBean.state != 4) {
                                // A remembered audio choice only holds for the resolution it was
                                // made with. Tapping a different resolution drops it, so that
                                // downloadEpisodesSelectAudio asks again instead of reusing the
                                // old track.
                                if (viewModel.selectAudio != null
                                    && viewModel.selectAudio?.videoBeanSelect != null
                                    && viewModel.selectAudio?.selectTrack != null
                                    && videoBean.resolution != viewModel.selectAudio?.videoBeanSelect?.resolution
                                ) {
                                    viewModel.selectAudio = null
                                }
                                // FastClickUtil debounces repeated taps so that one click starts
                                // only one download flow.
                                if (!FastClickUtil.isFastClick()) {
                                    LogUtils.d("下载Log","downLogic --电影多语言")
                                    downloadEpisodesSelectAudio(videoBean, containerLayout!!, avatar, imgDownload, episodeBean) //   下载  有音轨选择的地方  展示音轨
                                }
                            }
                        }

                    })
                    // A reference to the sheet that was opened last is kept.
                    bottomDownloadDialogFragment = bottomDownloadFragment
                } else {
                    // 弹出选择音轨和分辨率的页面
                    val track: List<MovieResult.Track> = viewModel.movie?.episodes?.get(0)?.tracks ?: return

                    val bottomDownloadFragment = BottomFilmAudioDownloadSelectFragment.newInstance(viewModel.mTimePair.second,viewModel.movie?.episodes?.get(0)?.tracks,viewModel.movie?.episodes?.get(0)?.id ?:0)
                    bottomDownloadFragment.show(getSupportFragmentManager(),object : BottomFilmAudioDownloadSelectFragment.BottomFilmAudioDownloadSelectListener{
                        override fun download(
                            trackBean: MovieResult.Track,
                            containerLayout: FrameLayout?,
                            avatar: ImageView,
                            imgDownload: ImageView
                        ) {
                            LogUtils.d("下载Log","downLogic --电影")
                            downloadFilmAfterSelectAudio(trackBean)
                        }

                    })
                    bottomDownloadDialogFragment = bottomDownloadFragment

                }
            }

            1 -> {
                val movie = viewModel.movie
                // Only movieType 3 is passed to the episode sheet as a series drama.
                val isSeriesDrama = movie?.movieType != null && movie.movieType == 3
                val bottomDownloadFragment = BottomEpisodesDownloadFragment.newInstance(viewModel.mTimePair.second)
                bottomDownloadFragment.show(getSupportFragmentManager(), list, isSeriesDrama, viewModel.movie?.title ?: null,object : BottomEpisodesDownloadFragment.BottomEpisodesDownloadListener{
                    override fun download(
                        videoBean: MovieResult.VideoBean,
                        episodeBean: MovieResult.EpisodeBean,
                        containerLayout: FrameLayout,
                        avatar: ImageView,
                        imgDownload: ImageView
                    ) {
                        // This is the same state filter and remembered-audio reset as the
                        // single-film language sheet.
                        if (episodeBean.state != 2 && episodeBean.state != 4) {
                            if (viewModel.selectAudio != null
                                && viewModel.selectAudio?.videoBeanSelect != null
                                && viewModel.selectAudio?.selectTrack != null
                                && videoBean.resolution != viewModel.selectAudio?.videoBeanSelect?.resolution
                            ) {
                                viewModel.selectAudio = null
                            }
                            if (!FastClickUtil.isFastClick()) {
                                LogUtils.d("下载Log","downLogic --剧集")
                                downloadEpisodesSelectAudio(videoBean, containerLayout, avatar, imgDownload, episodeBean) //   下载  有音轨选择的地方  展示音轨
                            }
                        }
                    }

                })
                bottomDownloadDialogFragment = bottomDownloadFragment
            }
        }
    }



    private fun downloadEpisodesSelectAudio(
        resolution: MovieResult.VideoBean,       //  分辨率信息
        containerLayout: FrameLayout,            //  当前 Item 的 播放 Layout
        avatar: ImageView,                                              //  当前 Item 的 播放 Icon
        imgDownload: ImageView,                                         //  当前 Item 的 播放 下载
        episodeBean: MovieResult.EpisodeBean                     //  当前 Item 的 音轨信息
    ) {
        // With no tracks there is nothing to pick, so the VIP check runs at once with a null
        // audio. A remembered resolution still wins over the tapped one.
        if (episodeBean.tracks.isNullOrEmpty()) {
            val hasSelectPreAudio = viewModel.selectAudio != null && viewModel.selectAudio?.selectTrack != null
            val isPremiumAudio = resolution.premiumProPermission ?: false
            viewModel.checkDownEpisodesIfNeedVip(
                mActivity = this,
                resolution = viewModel.selectAudio?.videoBeanSelect ?: resolution,
                episodeBean = episodeBean,
                containerLayout = containerLayout,
                avatar = avatar,
                imgDownload = imgDownload,
                audio = null,
                hasSelectPreAudio = hasSelectPreAudio,
                premiumIsSelect = isPremiumAudio
            )
        } else {
            // 已选过音轨时直接沿用之前的选择
            if (viewModel.selectAudio != null && viewModel.selectAudio!!.selectTrack != null) {
                val isPremiumAudio = resolution.premiumProPermission ?: false
                viewModel.checkDownEpisodesIfNeedVip(
                    mActivity = this,
                    resolution = viewModel.selectAudio!!.videoBeanSelect ?: resolution,
                    episodeBean = episodeBean,
                    containerLayout = containerLayout,
                    avatar = avatar,
                    imgDownload = imgDownload,
                    audio = viewModel.selectAudio!!.selectTrack!!,
                    hasSelectPreAudio = true,
                    premiumIsSelect = isPremiumAudio
                )
                // Returning here keeps the audio dialog from opening when a track is already
                // remembered.
                return
            }
            // 弹出选择音轨和分辨率的页面
            val bottomDownloadFragment = SelectAudioDialogFragment.newInstance(episodeBean.tracks, viewModel.movieId
                , episodeBean.id ?: 0, resolution, viewModel.movie?.movieType, (episodeBean.videos?.size?:0) > 2)
            selectAudioDialogFragment = bottomDownloadFragment
            selectAudioDialogFragment?.setViewModel(viewModel)
            selectAudioDialogFragment?.show(supportFragmentManager, "SelectAudioDialogFragment")
            // 回调函数，获取到这里选择的数据
            selectAudioDialogFragment?.setOnSelectListener(object : SelectAudioDialogFragment.OnSelectListener {
                override fun select(
                    hasSelect: Boolean,                      //  表示是否有选择音轨
                    selectTrack: MovieResult.Track,          //  音轨信息
                    videoBean: MovieResult.VideoBean?        //  分辨率信息
                ) {
                    /**
                     *   回到这就返回了选择的音轨
                     */
                    if (hasSelect) {
                        // The selection is only stored when hasSelect is true. Otherwise the
                        // chosen track is used for this one download and the next tap asks again.
                        viewModel.selectAudio = MovieResult.SelectAudio(selectTrack, videoBean)
                    }
                    // premiumIsSelect is not passed here, so the view model's default applies.
                    viewModel.checkDownEpisodesIfNeedVip(
                        mActivity = this@FilmDetailActivity,
                        resolution = videoBean ?: resolution,
                        episodeBean = episodeBean,
                        containerLayout = containerLayout,
                        avatar = avatar,
                        imgDownload = imgDownload,
                        audio = selectTrack,
                        hasSelectPreAudio = false
                    )
                }
            })
        }
    }

}
