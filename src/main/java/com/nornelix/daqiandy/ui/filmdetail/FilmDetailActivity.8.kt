package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.jzvd.JZDataSource
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.utils.LogUtils
import com.tencent.mmkv.MMKV
import com.nornelix.daqiandy.utils.ToastUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.SeasonCacheBean
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.ui.charactertopic.share.ShareUnlockFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import java.text.SimpleDateFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.dispatcher.RuntimePermissions

// This file shows part 8 of 15 of the FilmDetailActivity class. This part fills the detail
// screen from the loaded movie data: poster, title, seasons, score, tags, VIP and play
// buttons, and the unlock state. Members it uses that other parts declare:
//   private fun addSeasonButton(titleBuilder: SpannableStringBuilder, seasons: List<MovieResult.SeasonBean>)
//   private fun canPlayMain(): Boolean
//   private fun canPlayTrailer(): Boolean
//   private fun setDetailPlayerGone(gone: Boolean)
//   fun adsState(resume: Boolean)
//   fun getUnlockState(index: Int?): Boolean
//   override val viewModel: FilmDetailViewModel
//   fun onKeyLoginUnlock()
//   companion object
@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(), DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

    /**VIP内容，VIP时间监听，倒计时*/
    private var onVipFilmListener: onVipFilmListener? = null

    private var shareUnlockFragment : ShareUnlockFragment? = null

    val TAG = "FilmDetailActivity"

    private var isFirstOpen = true

    private var vipPageName: String = ""

    /**
     * 填充界面元素
     * @param data MovieResult.MovieBean
     */
    private fun initViewByData(data: MovieResult.MovieBean){
        //不能播放预告片时加载海报
        if (!canPlayTrailer()){
            // Prefers the horizontal cover and falls back to the vertical one.
            val posterUrl = data.coverHorizontalImage ?: data.coverVerticalImage
            dpPlayer.posterImageView.loadCommonNet(this, posterUrl, com.nornelix.daqiandy.R.drawable.ic_big_img_empty,375)
        }

        val filmName = data.title
        // Without a title the screen stops here with an error toast; the poster above is already
        // loaded.
        if (filmName == null){
            ToastUtils.show(getString(com.nornelix.daqiandy.R.string.player_view_state_data_error))
            return
        }
        val titbits = data.titbits
        // The detail player is hidden when there are no titbits or a trailer can play.
        setDetailPlayerGone(titbits.isNullOrEmpty() || canPlayTrailer())
        var needLineBreak = true
        binding.tvTitle.text = data.title
        val titleBuilder = SpannableStringBuilder(data.title)
        //原始片名处理，判断是否换行
        val originalTitle = data.originalTitle
        val mScreenWidth = resources.displayMetrics.widthPixels
        val pad = resources.displayMetrics.density * 17
        // 17dp of padding on each side. At density 3 the padding is 51px, so a 1080px screen
        // leaves 1080 - 102 = 978.
        val contentViewWid = mScreenWidth - pad.toInt() * 2
        if (!originalTitle.isNullOrBlank()) {
            val textPaint1 = TextPaint().apply {
                // 20sp converted to pixels; the 0.5 rounds the value. The size is the full size,
                // before the 0.6 span below is applied.
                textSize = 20f * resources.displayMetrics.scaledDensity + 0.5f
            }
            val title1WidCount = Layout.getDesiredWidth(data.title, textPaint1)

            val textPaint2 = TextPaint().apply {
                textSize = 20f * resources.displayMetrics.scaledDensity + 0.5f
            }

            // Measured with the same two-space prefix that is appended when there is no break, so
            // the measurement matches the appended text.
            val title2WidCount = Layout.getDesiredWidth("  $originalTitle", textPaint2)
            //判断两行的长度，如果在一行则不换行，否则换行
            val totalWidCount = title2WidCount+title1WidCount
                        // Both widths are divided by the content width and truncated, which gives
                        // the line each part would end on. If the original title alone and the
                        // combined text end on the same line, no break is needed. With a width of
                        // 992: 300/992 = 0 and 700/992 = 0, so there is no break; 1100/992 = 1, so
                        // there is a break.
                        if ((title2WidCount / contentViewWid).toInt() == (totalWidCount / contentViewWid).toInt()) {
                needLineBreak = false
            }

            // Taken before the append, so the colour and size spans cover the separator as well as
            // the original title.
            val startIndex = titleBuilder.length
            if (needLineBreak){
                titleBuilder.append("\n$originalTitle")
            }else{
                titleBuilder.append("  $originalTitle")
            }
            val endIndex = titleBuilder.length
            //设置原始片名的颜色和大小
            titleBuilder.setSpan(ForegroundColorSpan(resources.getColor(com.nornelix.daqiandy.R.color.grey_detail_vendor)), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleBuilder.setSpan(RelativeSizeSpan(0.6f), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val seasons = data.seasons
        // Season buttons and caching apply only to more than one season.
        if (!seasons.isNullOrEmpty() && seasons.size>1) {
            // 添加新按钮到尾部
            addSeasonButton(titleBuilder, seasons)
            if (isFirstOpen){
                //首次打开时为每一季缓存当前影片
                val currentTime = System.currentTimeMillis()
                for (seasonBean in seasons) {
                     // One key per season movie id, each storing this film's id and the open time.
                     // Nothing is cached when the id is null.
                     val key = "last_season" + seasonBean.movieId
                    data.id?.toLong()?.let { SeasonCacheBean(it, currentTime) }?.let { MMKV.defaultMMKV().encode(key, it) }
                }
            }
        }
        binding.tvDetailTitle.maxWidth = contentViewWid
        binding.tvDetailTitle.text = titleBuilder
        binding.tvDetailTitle.movementMethod = LinkMovementMethod.getInstance()

        //加载评分
        data.score?.let {
            // Shown as a float string, so a score of 8 reads "8.0".
            binding.tvDetailScore.text = it.toFloat().toString()
            binding.llDetailScoreContainer.visibility =  View.VISIBLE
        }
        // Hides the container that an earlier fill may have shown.
        if (data.score==null){
            binding.llDetailScoreContainer.visibility =  View.GONE
        }

        data.honorTag?.let {

            binding.tvDetailHonorTag.text = it.description
            binding.tvDetailHonorTag.visibility = View.VISIBLE

        }

        // A null level counts as 0 and hides the tip. Level 1 click does nothing; level 2 opens
        // the VIP center.
        when(data.memberLevel?:0){
            1->{
                binding.tipFilmVip.visibility = View.VISIBLE
                binding.tipFilmVip.setImageDrawable(getDrawable(com.nornelix.daqiandy.R.drawable.ic_film_detail_standard_first))
                binding.tipFilmVip.setOnClickListener {
                }
                AnalyticsEvents.filmDetailPageVipEvent(9)
            }
            2->{
                binding.tipFilmVip.visibility = View.VISIBLE
                binding.tipFilmVip.setImageDrawable(getDrawable(com.nornelix.daqiandy.R.drawable.ic_film_detail_premium_exclusive))
                binding.tipFilmVip.setOnClickListener {
                    startActivity(Intent(this@FilmDetailActivity, VIPCenterActivity::class.java))
                }
                AnalyticsEvents.filmDetailPageVipEvent(10)

            }
            else->{
                binding.tipFilmVip.visibility = View.GONE
            }
        }

        val strBuilder = StringBuilder()
        data.publishTime?.let {
            // Format.format accepts a Long as epoch millis. The year uses the default locale and
            // time zone.
            val dateParser = SimpleDateFormat("yyyy")
            strBuilder.append(dateParser.format(it))
        }
        // Every country and tag is prefixed with " / ". Without a publish time the text starts
        // with the separator.
        data.countries?.forEach {
            strBuilder.append(" / $it")
        }
        data.tags?.forEach {
            strBuilder.append(" / $it")
        }

        binding.tvDetailTags.text = strBuilder
        var audioTag: String = ""
        val audioTags = data.audioTags
        if (audioTags != null){
            if (audioTags.isNotEmpty()) {
                val builder = StringBuilder()
                builder.append(getString(com.nornelix.daqiandy.R.string.player_audio) + " ：")
                audioTags.forEach {
                    builder.append("$it / ")
                }
                audioTag = builder.toString()
                // Each tag ends in " / ". Cutting 2 chars leaves a trailing space: "English /
                // Hindi / " becomes "English / Hindi ".
                audioTag = audioTag.substring(0, audioTag.length - 2)
            }
        }

        val subtitleTags = data.subtitleTags
        subtitleTags?.let {
            if (it.isNotEmpty()) {
                val builder = StringBuilder()
                builder.append(getString(com.nornelix.daqiandy.R.string.player_subtitle) + " ：")
                it.forEach { lan ->
                    builder.append(lan + " / ")
                }
                // Non-empty subtitle tags overwrite the audio text, so this view shows only one of
                // the two.
                audioTag = builder.toString()
                audioTag = audioTag.substring(0, audioTag.length - 2)
            }
        }
        LogUtils.print("audioTag===$audioTag")
        if (audioTag.isNotEmpty()) {
            binding.tvDetailAudioTags.visibility = View.VISIBLE
            binding.tvDetailAudioTags.text = audioTag
        } else {
            binding.tvDetailAudioTags.visibility = View.GONE
        }

        //开始播放按钮
        binding.llStarPlayBtn.visibility = View.VISIBLE
        if (viewModel.hasMainVideo) {
            LogUtils.logWithTag(TAG, "影片是否有正片根据上映时间判断 此分支有")
            binding.llStarPlayBtn.isEnabled = true
            binding.tvStartPlayText.visibility = View.VISIBLE
            binding.imgStartPlay.visibility = View.VISIBLE
            binding.tvComingSoonText.visibility = View.GONE
            LogUtils.log("isWatchHistory===111")
            viewModel.initWatchHistory()
            viewModel.isWatchHistory{
                LogUtils.log("isWatchHistory===222===$it")
                if (it){
                    binding.tvStartPlayText.text = getString(com.nornelix.daqiandy.R.string.resume_watching)
                }
            }

        } else {
            LogUtils.logWithTag(TAG, "影片是否有正片根据上映时间判断 此分支无")
            binding.llStarPlayBtn.isEnabled = false
            binding.tvStartPlayText.visibility = View.GONE
            binding.imgStartPlay.visibility = View.GONE
            binding.tvComingSoonText.visibility = View.VISIBLE
            // The release date is compared against the device clock corrected by the server time
            // difference. The "(MM.dd)" suffix appears only for a future release.
            if (data.publishTime != null && (data.publishTime ?: 0L) >
                System.currentTimeMillis() + AndroidHttpConfig.getDifferenceTime()
            ) {
                val dateParser = SimpleDateFormat("MM.dd")
                val releaseTime = dateParser.format(data.publishTime)
                binding.tvComingSoonText.text = getString(com.nornelix.daqiandy.R.string.player_coming_soon)+"($releaseTime)"
            }
        }
        binding.llStarPlayBtn.click {
            lifecycleScope.launch {
                clickStartPlay(data)
            }
        }
        binding.llAuthBtn.click {
            val commonDialogFragment = CommonDialogFragment.newInstance()
            commonDialogFragment.show(supportFragmentManager,getString(com.nornelix.daqiandy.R.string.tip_author), null, null, "",getString(com.nornelix.daqiandy.R.string.tip_konw),true)
        }

        //限时VIP影片，开启倒计时监听
        if ((data.movieType?:0)==2){
            // A countdown starts only for type 2 films whose expire time is still ahead and that
            // carry a countdown hour, server time and id.
            if (data.standardExpireTime!=null && VipFilmHelper.instance.getExpireTime(data.standardExpireTime!!,data.serverTime)>0L){
                if (data.countdownHour!=null&&data.serverTime!=null){
                    val episodeId = data.id
                    if (episodeId!=null){
                            // The listener is created once and reused on later calls.
                            if (onVipFilmListener == null) {
                                onVipFilmListener = data.createVipFilmListener(episodeId, this)
                            }
                            VipFilmHelper.instance.createTimerListener(episodeId, null, onVipFilmListener!!,
                                VipFilmHelper.instance.getExpireTime(data.standardExpireTime!!,data.serverTime),
                                vipPageName,data.standardExpireTime!!,data.countdownHour!!,
                                data.serverTime!!
                            )
                    }
                }
            }

        }

        if (!dpPlayer.isCastScreen()){
            val episodeId = intent.getLongExtra("episode_id",0)
            val currentPosition = intent.getLongExtra("currentPosition",0L)
            var initHistoryData = false
            // The position extra is in milliseconds and is passed as whole seconds: 90500 becomes
            // 90. If the requested episode is not applied, the episode comes from watch history,
            // and playback must wait for that history.
            if (viewModel.initEpisodeByAppoint(episodeId,(currentPosition / 1000).toInt())){

            }else{
                viewModel.initEpisodeByHistory()
                initHistoryData = true
            }
            val isFull = intent.getBooleanExtra("is_full", false)
            LogUtils.print("noPlayAds====222===isFull==$isFull===viewModel.hasMainVideo===${viewModel.hasMainVideo}")
            if (isFull&&viewModel.hasMainVideo){
                val noPlayAds = intent.getBooleanExtra("no_Play_Ads",false)
                LogUtils.print("noPlayAds====1111===noPlayAds===$noPlayAds")
                viewModel.noPlayAds = noPlayAds
                // An empty data source lets the player enter fullscreen before the real episode
                // URL is set.
                dpPlayer.setUp(JZDataSource(""), 1, JZMediaExo::class.java)
                dpPlayer.gotoFullscreen()
                if (initHistoryData){
                    // playEpisode runs on each emission of the history data, while this activity
                    // is active.
                    viewModel.initHistoryData.observe(this){
                        viewModel.playEpisode()
                    }
                }else{
                    viewModel.playEpisode()
                }
            }else{
                if (canPlayMain()) {
                    viewModel.playTrailer()
                }
            }
        }


        // An unlock-required film swaps the start button for the unlock button.
        if (data.unlockPlayback==true){
            binding.llStarPlayBtn.visibility = View.GONE
            binding.llPlayUnlockBtn.visibility = View.VISIBLE
        }

        lifecycleScope.launch {
            // Runs 500 ms later inside lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            delay(500)
            val startEpisodeIndex = viewModel.getEpisodeIndex()
            LogUtils.print("startEpisodeIndex===$startEpisodeIndex")
            val vipFilmHelper: VipFilmHelper = VipFilmHelper.instance
            // Limited-time VIP films (type 2) are checked by movie only: no episode, and both
            // indexes are 0. Other films pass the episode, the last episode count, the start index
            // and the total count.
            val downloadState = if (viewModel.movie?.movieType == 2) {
                vipFilmHelper.downloadFilmState(
                    viewModel.movieId,
                    null,
                    serverTime = viewModel.movie?.serverTime ?: System.currentTimeMillis(),
                    countdownHour = viewModel.movie?.countdownHour ?: 0,
                    lastEpisodiIndex = null,
                    startEpisodeIndex = 0,
                    allEpisodeIndex = 0
                )
            }else{
                vipFilmHelper.downloadFilmState(
                    viewModel.movieId,
                    viewModel.episode?.id ?: 0L,
                    serverTime = viewModel.movie?.serverTime ?: System.currentTimeMillis(),
                    countdownHour = viewModel.movie?.countdownHour ?: 0,
                    lastEpisodiIndex = viewModel.movie?.lastEpisodeCount,
                    startEpisodeIndex = startEpisodeIndex,
                    allEpisodeIndex = viewModel.movie?.episodes?.size ?: 0
                )
            }

            LogUtils.print("unlockState===setUnlockStrState===33333====downloadState===$downloadState===getUnlockState==${getUnlockState(startEpisodeIndex)}")
            // The unlock animation and "watch now" text show only when the episode needs unlocking
            // and the download state is false.
            if (getUnlockState(startEpisodeIndex) && !downloadState) {
                viewModel.getFilmUnlockState()
                binding.imgStartPlay.visibility = View.GONE
                LogUtils.print("unlockState===setUnlockStrState===33333")
                binding.lavUnlockAnimationView.visibility = View.VISIBLE
                binding.tvStartPlayText.text = getString(com.nornelix.daqiandy.R.string.watch_now)

            }
        }

        binding.llPlayUnlockBtn.click {
            if (viewModel.isLogin()){
                // A logged-in user with the film unlocked plays directly; otherwise the
                // share-unlock dialog opens. Users who are not logged in go to login unlock.
                if (viewModel.filmUnlocked){
                    adsState(false)
                    viewModel.clickPlayBtn()
                }else{
                    shareUnlockFragment = ShareUnlockFragment.newInstance(viewModel.movie?.coverVerticalImage,viewModel.movie?.title,viewModel.movieId,1)
                    shareUnlockFragment?.show(supportFragmentManager,"shareUnlockFragment")
                }
            }else{
                onKeyLoginUnlock()
            }
        }
    }
}
