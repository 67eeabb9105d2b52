package com.nornelix.daqiandy.ui.filmdetail

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.jzvd.Jzvd
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.tencent.mmkv.MMKV
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MediaItem
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.config.NetCacheConfig
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectSeasonsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavCommentsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavHighlightsFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.update.DownNeedUpdateFragment
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.ViewBitmapUtils
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.images.WebImage
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.DetailBridge,
    ReportVideoFragmentDialogListener {

    private var detailNavSimilarFragment: DetailNavSimilarFragment? = null
    private var detailNavHighlightsFragment: DetailNavHighlightsFragment? = null
    var bottomSelectSeasonsFragment: BottomSelectSeasonsFragment? = null
    private var downNeedUpdateFragment: DownNeedUpdateFragment? = null
    private val tabFragments: MutableList<Fragment> = mutableListOf()
    private var currentFragment: Fragment? = null
    private var mPreClickPosition = 0
    private val tabTags: MutableList<String> = mutableListOf()
    private var isInitTabs = false
    private var adsViewPlaying = false

    /**
     * 添加剧集选择按钮
     */
    private fun addSeasonButton(
        titleBuilder: SpannableStringBuilder,
        seasons: List<MovieResult.SeasonBean>
    ) {
        seasons.forEach { seasonBean ->
            if (seasonBean.isCurrent == true) {
                //视图转图片
                val btnView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_season_select_button, null, false)
                btnView.findViewById<TextView>(R.id.tvSeasonNumber).text =
                    seasonBean.number.toString()
                btnView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                btnView.layout(
                    0,
                    0,
                    btnView.measuredWidth,
                    btnView.measuredHeight
                )
                val bitmap = ViewBitmapUtils.toBitmap(btnView, 0)
                val drawable = BitmapDrawable(resources, bitmap)
                drawable.setBounds(
                    0,
                    0,
                    btnView.width,
                    btnView.height
                )
                val imgSpan =
                    ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                titleBuilder.append(" ")
                val startIndex =
                    titleBuilder.length
                titleBuilder.append("[Season]")
                val endIndex =
                    titleBuilder.length
                titleBuilder.setSpan(
                    imgSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val btnClickSpan: ClickableSpan =
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (bottomSelectSeasonsFragment?.dialog?.isShowing == true) {
                                return
                            }
                            //Season选择按钮
                            bottomSelectSeasonsFragment = BottomSelectSeasonsFragment.newInstance(seasons)
                            bottomSelectSeasonsFragment?.show(
                                supportFragmentManager
                            ) { adapter, view, position ->
                                if (position < seasons.size) {
                                    val season = seasons[position]
                                    if (season.isCurrent != true) {
                                        val mId: Long = season.movieId
                                        //根据影片id删除MMKV中的记录
                                        val diffScope = "" + mId
                                        MMKV.defaultMMKV().remove(diffScope)
                                        open(
                                            this@FilmDetailActivity,
                                            mId
                                        )
                                        AnalyticsEvents.FilmDetailActivityEvent(16)
                                    }
                                }
                            }

                        }

                        override fun updateDrawState(
                            ds: TextPaint
                        ) {
                            ds.isUnderlineText = false
                        }
                    }
                titleBuilder.setSpan(
                    btnClickSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return
            }
        }
    }

    private fun addTibitsFragment(movieBean: MovieResult.MovieBean) {
        //花絮
        val tibits = movieBean.titbits?.toMutableList()
        val currentEpisodeId = viewModel.episode?.id
        if (!tibits.isNullOrEmpty()) {
            tabTags.add(getString(R.string.detail_nav_trailer_and_highlights))
            detailNavHighlightsFragment =
                DetailNavHighlightsFragment.newInstance(
                    movieBean.id,
                    tibits.toMutableList() as ArrayList<MovieResult.TitbitBean>,
                    currentEpisodeId,
                    movieBean.title
                )
            tabFragments.add(detailNavHighlightsFragment!!)
        }
    }

    /**
     * 构造MediaInfo
     */
    private fun buildMediaInfo(): MediaInfo? {
        val jzDataSource = getDpPlayer().jzDataSource ?: return null

        val movieBean = viewModel.movie ?: return null
        val url = jzDataSource.currentUrl.toString()
        LogUtils.d("$url")
        val imgUrl = movieBean.coverHorizontalImage ?: movieBean.coverVerticalImage
        val posterUrl = movieBean.coverVerticalImage ?: movieBean.coverHorizontalImage

        val mediaItem = MediaItem()
        with(mediaItem) {
            contentType = "application/x-mpegURL"
            duration = (getDpPlayer().duration / 1000).toInt()
            addImage(imgUrl)  //加封面
            addImage(posterUrl)
            studio = "Google IO - 2014"
            subTitle = movieBean.briefIntroduction
            this.title = jzDataSource.title
            this.url = url
        }
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, mediaItem.title)
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, mediaItem.studio)
        mediaMetadata.addImage(WebImage(Uri.parse(mediaItem.getImage(0))))
        mediaMetadata.addImage(WebImage(Uri.parse(mediaItem.getImage(1))))

        val tracks = viewModel.episode?.tracks
        var largestId = 0
        var mediaTracks = ArrayList<MediaTrack>()
        // 字幕轨道的id排在已有轨道之后
        largestId = if (tracks != null) tracks.size else 0

        //添加当前选中的字幕轨道
        viewModel.episode?.subtitles?.let {
            for (subtitle in it) {
                LogUtils.d("$subtitle")
                if (subtitle.languageId == viewModel.subtitleSelectedId) {
                    mediaTracks.add(
                        MediaTrack.Builder(largestId + 1, MediaTrack.TYPE_TEXT)
                            .setName(subtitle.title)
                            .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
                            .setContentId(subtitle.url)
                            .setLanguage(subtitle.abbreviate)
                            .build()
                    )
                }
            }
        }

        val mediaInfoBuilder: MediaInfo.Builder =
            MediaInfo.Builder(mediaItem.url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegURL").setMetadata(mediaMetadata)
                .setStreamDuration(mediaItem.duration * 1000L)

        if (mediaTracks.size > 0) {
            mediaInfoBuilder.setMediaTracks(mediaTracks)
        }
        val mediaInfo = mediaInfoBuilder.build()
        return mediaInfo
    }

    /**
     * 切换Fragment
     */
    fun changeFragmentByIndex(position: Int) {
        if (position >= tabFragments.size) return
        mPreClickPosition = position
        var targetFragment = tabFragments[position]
        if (targetFragment != currentFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            currentFragment?.apply { transaction.hide(this) }
            val tag = tabTags[position]
            val foundFragment = supportFragmentManager.findFragmentByTag(tag)
            if (foundFragment != null) {
                tabFragments[position] = foundFragment
                targetFragment = foundFragment
            }
            if (!targetFragment.isAdded) {
                transaction.add(R.id.flDetailPager, targetFragment, tag).commit()
            } else {
                transaction.show(targetFragment).commit()
            }
            currentFragment = targetFragment

            if (isInitTabs) {
                return
            }

            when (currentFragment) {
                is DetailNavSimilarFragment -> {
                    //更多影片tab
                    AnalyticsEvents.FilmDetailActivityEvent(7)
                }

                is DetailNavHighlightsFragment -> {
                    //预告和花絮
                    AnalyticsEvents.FilmDetailActivityEvent(9)
                }

                is DetailNavCommentsFragment -> {
                    //评论tab
                    AnalyticsEvents.FilmDetailActivityEvent(8)
                }

            }

        }
    }

    /**
     * 主视频是否可播放，不可播放需要显示认证图标
     */
    private fun canPlayMain(): Boolean {

        return true
    }

    /**
     * 预告片是否可播放
     */
    private fun canPlayTrailer(): Boolean {
        return true
    }


    private fun checkAuthorized() {
        val isCantPlayMain = !canPlayMain()
        var isPaused = false

        if (isCantPlayMain) {
            binding.llStarPlayBtn.visibility = View.GONE
            (getDpPlayer() as DetailPlayer).setModuleStopPlay1(true)

            //隐藏解锁按钮
            binding.llPlayAuthBtn.visibility = View.VISIBLE
            binding.llPlayUnlockBtn.visibility = View.GONE
            isPaused = true
        } else {
            binding.llPlayAuthBtn.visibility = View.GONE
        }

        val hasTrailer = !viewModel.hasMainVideo
        detailNavSimilarFragment?.putAuthor(isPaused, hasTrailer)
    }

    /**
     * 主动获取弹幕评论
     */
    private fun checkBulletComments(index: Int) {
        (getDpPlayer() as DetailPlayer).clearDanmaku(index)
        val from = index / 300 * 300
        val end = from + 300
        val currentMap = viewModel.bulletCommentsMap[viewModel.episode?.id ?: 0L]
        var finished = false
        if (!currentMap.isNullOrEmpty()) {
            for (i in from until end) {
                val commentsByIndex = currentMap[i]
                if (!commentsByIndex.isNullOrEmpty()) {
                    finished = true
                    break
                }
            }
        }
        if (!finished && index != 0) {
            val page = (index + 10) / 300
            viewModel.getBulletComments(page, 300)
        }

    }

    /**
     * 校验Highlight播放器可见性
     */
    private fun checkHighlightPlayerVisibility() {
        val targetJzvd = Jzvd.CURRENT_JZVD
        if (targetJzvd != null && targetJzvd is HighlightPlayer) {
            if (detailNavHighlightsFragment != null && detailNavHighlightsFragment!!.isResumed) {
                if (targetJzvd.context == this) {
                    val location = intArrayOf(0, 0)
                    targetJzvd.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
                    val top = location[1]
                    val bottom = top + targetJzvd.height
                    val currentState = targetJzvd.state
                    if (currentState != 0 && currentState <= 5) {
                        val screenHeight =
                            resources.displayMetrics.heightPixels
                        if (top >= (binding.toolbar.height - targetJzvd.height / 2) && bottom <= screenHeight + targetJzvd.height / 2) {
                            return
                        } else {
                            goOnPlayOnPause() // 不可见的时候暂停播放，可见的时候不处理
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验游戏广告可见性
     */
    private fun checkMainAdsVisibility(verticalOffset: Int) {
        if (DeviceUtils.isLand(this)) return
        //广告被隐藏时直接返回
        if (binding.ctAds.visibility == View.GONE) {
            return
        }
        val height = binding.appBarLayout.height - binding.ctGame.height
        LogUtils.v("onVisibilityChange======abs===${verticalOffset}===height===${height}===abs <= height / 2==${verticalOffset <= height / 3 * 2}")
        if (verticalOffset <= height / 3 * 2) {
            adsViewPlaying = true
            binding.adsView.resume()
        } else {
            adsViewPlaying = false
            binding.adsView.pause()
        }
    }

    /**
     * 检查是否应该更新版本
     */
    private fun checkNeedUpdateApp(): Boolean {
        //1.对比上次服务器返回的版本号和本地的版本号
        //2.如果比本地版本号大，弹窗提示用于升级
        //3.如果上次服务器返回的版本号和本地的版本号相等，则不提示
        val versionBeanCache = NetCacheConfig.getVersionBeanCache()
        if (versionBeanCache?.updateType == 1) {
            val appVersionCode = AppInfoUtils.getVersionCode(DqApplication.instance)
            LogUtils.i("appVersionCode===$appVersionCode")
            if (appVersionCode < (versionBeanCache.versionCode ?: 0)) {
                if (downNeedUpdateFragment == null) {
                    downNeedUpdateFragment = DownNeedUpdateFragment.newInstance()
                }
                if (downNeedUpdateFragment?.dialog?.isShowing == true) return true
                downNeedUpdateFragment?.show(supportFragmentManager, "DownNeedUpdateFragment")
                AnalyticsEvents.downLimitUpAppVersionEvent(0)
                return true
            }
        }
        return false
    }

}
