package com.nornelix.daqiandy.ui.filmdetail

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.ImageLoadUtil
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.bean.TrackBean
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.InviteScorePopWindow
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FragmentDetailNavSimilarViewModel
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.vip.PremiumVipFilmActivity
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.ShareUtil
import com.nornelix.daqiandy.widgets.player.DetailPlayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import permissions.dispatcher.RuntimePermissions

import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.DetailBridge, ReportVideoFragmentDialogListener {

    private var callbackManager: CallbackManager? = null

    private var mPlayerShareFilmPopWindow: PlayerShareFilmPopWindow? = null //播放页分享

    private var mPreClickPosition = 0

    private var shareDialog: ShareDialog? = null

    private val PRE_CLICK_POSITION: String
    private val IS_FIRST_OPEN: String
    private val OFF_LANGUAGE_ID: Long

    private val speedList: List<SpeedBean>

    private val facebookCallback: FacebookCallback<*>

    private fun onPremiumVipClick(view: View) {
        AnalyticsEvents.filmDetailPageVipEvent(11)
        PremiumVipFilmActivity.start(this)
    }

    private fun onBlankClick(view: View) {}

    /**
     * For movieType 1 or 3 with memberLevel 1 or 2, only the last lastEpisodeCount episodes are
     * gated, or all of them when it is null or 0. For other types, memberLevel 1 or 2 gates every
     * episode. Anything else returns false.
     */
    private fun isShowFirstRechargeDialog(index: Int?): Boolean {
        if ((getViewModel().movie?.movieType == 1 || getViewModel().movie?.movieType == 3)
            && (getViewModel().movie?.memberLevel == 1 || getViewModel().movie?.memberLevel == 2)
        ) {
            // 仅最后若干集需要判断
            if (getViewModel().movie?.lastEpisodeCount != null && getViewModel().movie?.lastEpisodeCount != 0) {
                // index must be non-null here, or the !! throws. With 20 episodes and
                // lastEpisodeCount 5, indices 0–14 return false and only 14 onward reach the VIP
                // check.
                if (index!! < (getViewModel().movie?.episodes?.size ?: 0) - getViewModel().movie?.lastEpisodeCount!!) {
                    return false
                }
            }
        } else if (getViewModel().movie?.memberLevel != 2 && getViewModel().movie?.memberLevel != 1) {
            return false
        }
        return VipHelper.getInstance().isNoVip()
    }

    private fun showInviteScorePopWindow(similarViewModel: FragmentDetailNavSimilarViewModel) {
        // Skipped once the activity is destroyed or in landscape.
        if (!isDestroyed && !DeviceUtils.isLand(this)) {
            val window = InviteScorePopWindow(this)
            window.show(
                getBinding().rootView,
                getViewModel().movie?.coverHorizontalImage,
                getViewModel().movie?.title
            ) {
            }
        }
    }

    private fun playerToast(content: CharSequence, delay: Long = 4000L, replaceAble: Boolean = true) {
        // The toast is dropped unless screen is 1.
        if (getDpPlayer().screen == 1) {
            getDpPlayer().playToast(content, delay, replaceAble)
        }
    }

    private fun queryBulletComments(position: Int) {
        // Requests a 300-entry bullet-comment segment at position 0, and 10 positions before each
        // segment ends. For example, 290 requests segment (290 + 10) / 300 = 1 and 590 requests
        // segment 2, so the next batch is already loading when playback crosses the boundary.
        if (position == 0 || position % 300 == 290) {
            // 在每段末尾提前请求下一段弹幕
            getViewModel().getBulletComments((position + 10) / 300, 300)
        }

        val bulletCommentsMap = getViewModel().bulletCommentsMap
        val currentId = getViewModel().episode?.id ?: 0L
        var models = bulletCommentsMap[currentId]

        if (!models.isNullOrEmpty()) {
            // Adds a comment only when one is stored for this exact position. If the current
            // episode has no loaded comments yet, nothing is shown.
            var result = models[position]
            if (result != null) {
                (getDpPlayer() as DetailPlayer).addDanmaku(result)
            }
        }
    }

    private fun resetSpeedList() {
        speedList.forEach { it.isSelected = it.text == "1.0x" }
        // speedList[3] is taken to be the "1.0x" entry. If the list order changes, the selected
        // item and the label shown will disagree.
        getBinding().dpPlayer.updateSpeedText(speedList[3].speed, speedList[3].text)
    }

    /**
     * Copies the launch extras into the saved state, with the same defaults as the original
     * intent. IS_FIRST_OPEN is stored as false so a recreated activity is treated as a restore.
     */
    private fun saveInstanceAllIntentId(outState: Bundle) {
        LogUtils.log("TAG,saveInstanceAllIntentId-------走存储")
        LogUtils.log("TAG,saveInstanceAllIntentId--电影ID:${intent.getLongExtra("film_id", 0L)}-")
        outState.putInt(PRE_CLICK_POSITION, mPreClickPosition)
        outState.putBoolean(IS_FIRST_OPEN, false)
        outState.putLong("film_id", intent.getLongExtra("film_id", 0L))
        outState.putBoolean("is_full", intent.getBooleanExtra("is_full", false))
        outState.putLong("episode_id", intent.getLongExtra("episode_id", 0L))
        outState.putLong("currentPosition", intent.getLongExtra("currentPosition", 0L))
        outState.putBoolean("player_release", intent.getBooleanExtra("player_release", true))
        outState.putInt("home_open", intent.getIntExtra("home_open", 0))
        outState.putBoolean("ignore_season_cache", intent.getBooleanExtra("ignore_season_cache", false))
    }

    private fun selectAudio(audio: TrackBean, existIndividualVideoId: Long) {
        val track = audio.obj
        if (track is MovieResult.Track) { //单独的音轨
            AnalyticsEvents.PlayerWindowEvent(12)
            LogUtils.logWithTag("player：", "本次播放的是单独视频，须重新请求播放URL == 可能有之前已经有缓存存着了")

            // 重点：记录切换的音频ID
            getViewModel().onChangeTrack(track)
            // Must run before resetExistIndividualVideoId. It uses the previous track id, so the
            // old track's subtitle selection is the one switched off.
            setSubtitleOff(existIndividualVideoId)

            getViewModel().resetExistIndividualVideoId(audio)
            // Restarts from the current playback position, so switching audio keeps the viewer's
            // place.
            getViewModel().playEpisode(
                null, getDpPlayer().getCurrentPositionWhenPlaying(), true
            )
            (getDpPlayer() as DetailPlayer).setSubtitleViewVisible(false)

            // 重点：更新切换音频ID的选中状态
            val episode = getViewModel().episode ?: return
            episode.tracks?.forEach { list ->
                list.selected = list.languageId == track.languageId
            }
        }
    }

    private fun selectSubtitle(languageId: Long?, existIndividualVideoId: Long) {
        AnalyticsEvents.PlayerWindowEvent(13)

        getViewModel().onChangeSubtitle(languageId, existIndividualVideoId)
        val episode = getViewModel().episode ?: return

        // -1 means no separate-audio video. In that case subtitles are selected on the episode,
        // otherwise on the matching track.
        if (existIndividualVideoId != -1L) {
            episode.tracks?.forEach { track ->
                if (track.languageId == existIndividualVideoId) {
                    // 重点：更新选中的字幕ID
                    track.subtitles?.forEach { list ->
                        list.selected =
                            list.languageId == languageId
                    }
                }
            }
            return
        }
        episode.subtitles?.forEach { list -> list.selected = list.languageId == languageId }
    }

    private fun setAdsView() {
        if (VipHelper.getInstance().isMember()) {
            getBinding().ctAds.visibility = View.GONE
            getBinding().ctGame.visibility = View.GONE
            // Members get no ad views, and the ad view is paused as well as hidden.
            getBinding().adsView.pause()
        }
    }

    private fun setDetailPlayerGone(isGone: Boolean) {
        val imgUrl = getViewModel().movie?.coverVerticalImage
            ?: getViewModel().movie?.coverHorizontalImage
        if (isGone) {
            // Guarded by the current visibility, so repeated calls with the same state don't
            // reload the cover.
            if (getDpPlayer().visibility != View.INVISIBLE) {
                getDpPlayer().visibility = View.INVISIBLE
                imgUrl?.run {
                    getBinding().sdvDetailCover.loadCommonNet(
                        this@FilmDetailActivity, this, R.drawable.ic_big_img_empty, 375
                    )
                    getBinding().sdvDetailCover.alpha = 1f
                }
            }
        } else {
            if (getDpPlayer().visibility != View.VISIBLE) {
                getDpPlayer().visibility = View.VISIBLE
                imgUrl?.run {
                    val newUrl = ImageLoadUtil.createScaleUrl(this@FilmDetailActivity, this, 375)
                    Glide.with(this@FilmDetailActivity).load(newUrl)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(10, 3)))
                        .into(getBinding().sdvDetailCover)
                    // The cover stays dimmed behind a visible player and returns to full opacity
                    // when the player is hidden.
                    getBinding().sdvDetailCover.alpha = 0.74f
                }
            }
        }
    }

    private fun setSubtitleOff(existIndividualVideoId: Long) {
        (getDpPlayer() as DetailPlayer).setSubtitleViewVisible(false)
        getViewModel().subtitleSelectedId = OFF_LANGUAGE_ID
        val episode = getViewModel().episode ?: return
        if (existIndividualVideoId != -1L) {
            episode.tracks?.forEach { track ->
                if (track.languageId == existIndividualVideoId) {
                    track.subtitles?.forEach { subtitle ->
                        subtitle.selected = subtitle.languageId == OFF_LANGUAGE_ID
                    }
                }
            }
        } else {
            episode.subtitles?.forEach { subtitle ->
                subtitle.selected = subtitle.languageId == OFF_LANGUAGE_ID
            }
        }
    }

    private fun setUnlockStrState(isUnlock: Boolean) {
        LogUtils.logMessage("unlockState===setUnlockStrState===$isUnlock")
        // Posted to Main so callers may invoke this from any thread.
        lifecycleScope.launch(Dispatchers.Main) {
            //显示解锁标记时 手动禁用VIP查询入口
            if (isUnlock) {
                // While the unlock mark is shown, the VIP search entry is deselected and disabled.
                getDpPlayer().isVipSearch.isSelected = false
                getDpPlayer().isVipSearch.isEnabled = false
                getDpPlayer().statusBar.statusLockView.visibility = View.VISIBLE

            } else {
                getDpPlayer().isVipSearch.isEnabled = true
                getDpPlayer().statusBar.statusLockView.visibility = View.GONE
            }
        }
    }

    private fun setUnlockTimeState(isUnlock: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isUnlock) {
                getDpPlayer().isVipSearch.isEnabled = false
                getDpPlayer().statusBar.unlockTime.visibility = View.VISIBLE

            } else {
                getDpPlayer().isVipSearch.isEnabled = true
                getDpPlayer().statusBar.unlockTime.visibility = View.GONE
            }
        }
    }

    private fun shareFb(shareContent: String) {
        LogUtils.log("分享--  shareFb")
        // One CallbackManager is reused across shares, while a new ShareDialog is registered on
        // each call.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create()
        }
        shareDialog = ShareDialog(this)
        @Suppress("UNCHECKED_CAST")
        shareDialog!!.registerCallback(callbackManager!!, facebookCallback as FacebookCallback<Sharer.Result>)
        // If the dialog can't show link content, nothing is shared and the user gets no message.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val content = ShareLinkContent.Builder()
                .setShareHashtag(ShareHashtag.Builder().setHashtag(shareContent).build())
                .setContentUrl(Uri.parse(getViewModel().shareUrl))
                .build()
            shareDialog!!.show(content)
        }
    }

    private fun shareInstagram(shareContent: String) {
        if (!ShareUtil.isInstalled(this, ShareUtil.RSharePlatform.Instagram)) {
            LogUtils.logMessage("Instagram 客户端未安装.")
            toastCenter(String.format(getString(R.string.share_install_tip), "Instagram"))
            return
        }
        LogUtils.log("分享--  shareInstagram")
        ShareUtil.shareInstagram(this, null, shareContent)
        // The share popup is closed only after handing off to Instagram. When the app is missing,
        // it stays open with a toast.
        if (mPlayerShareFilmPopWindow?.isShowing == true) {
            mPlayerShareFilmPopWindow?.dismiss()
        }
    }
}
