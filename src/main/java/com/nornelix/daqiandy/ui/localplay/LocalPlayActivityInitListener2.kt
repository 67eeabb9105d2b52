/*
 * Builds and shows the subtitle picker popup for the local player. On each call it copies the view
 * model's subtitle list and keeps only entries that have an id, a name and a local file that
 * exists. It marks the entry whose id equals selectedSubtitleId and puts an "off" row in front. It
 * then shows the popup at the top end of the player and sends item clicks to
 * handleSubtitleItemClick.
 */
package com.nornelix.daqiandy.ui.localplay

import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.TrackBean
import com.nornelix.daqiandy.databinding.ActivityLocalPlayBinding
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import com.chad.library.adapter.base.listener.OnItemClickListener
import vc.DownloadTaskInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements a function type so an instance can be passed directly as a callback; invoke never
 * reads its Boolean argument.
 */
internal class LocalPlayActivityInitListener2(private val activity: LocalPlayActivity) : (Boolean?) -> Unit {
    companion object {

        /**
         * The popup is dismissed before anything else, so every click closes it, even a click on
         * an item that is not a TrackBean holding a DownloadTaskInfo, which does nothing more.
         */
        fun handleSubtitleItemClick(
            trackPopWindow: PlayerTrackSelectPopWindow,
            activity: LocalPlayActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            trackPopWindow.dismiss()
            // Position 0 is the off row, because invoke always places it first whenever the list
            // has any subtitles.
            if (position == 0) {
                //点击的是字幕关闭
                activity.setSubtitleOff()
            } else {
                //点击的是字幕
                val item = adapter.getItem(position)
                val trackBean = item as? TrackBean
                val any = trackBean?.obj
                val subtitle = any as? DownloadTaskInfo
                if (subtitle != null) {
                    LogUtils.log("点击了字幕" + subtitle)
                    activity.selectSubtitle(subtitle.id)
                    (activity.binding as ActivityLocalPlayBinding).lpPlayer.setLocaleSubtitleViewVisible(
                        true
                    )
                }
            }
        }
    }

    override fun invoke(b: Boolean?) {
        LogUtils.log("当前选择字幕id" + activity.viewModel.selectedSubtitleId)
        val subtitles = ArrayList<TrackBean>()
        activity.viewModel.subtitles.run {
            // Iterating a snapshot copy keeps later changes to the view model's list out of this
            // loop.
            val copySubtitles = CopyOnWriteArrayList(this)
            if (!copySubtitles.isNullOrEmpty()) {
                copySubtitles.forEach { subtitle ->
                    LogUtils.logVerbose("localurl===" + (subtitle?.localPath ?: "null"))
                    // Entries missing an id, name or path, or whose file is gone, are skipped; the
                    // !! below rely on these checks.
                    if (subtitle?.id != null && subtitle.name != null && subtitle.localPath != null) {
                        //只添加本地文件存在的字幕
                        if (File(subtitle.localPath!!).exists()) {
                            subtitles.add(
                                TrackBean(
                                    subtitle.id!!,
                                    subtitle.name!!,
                                    false,
                                    subtitle.id == activity.viewModel.selectedSubtitleId,
                                    subtitle.localPath!!,
                                    subtitle,
                                    isAI = subtitle.ai
                                )
                            )
                            // The entity's own selected flag is only logged; the row's selection
                            // comes from the id comparison above.
                            if (subtitle.selected == true) {
                                LogUtils.log("点击底部字幕跟音频按钮后 == 被选择字幕的信息$subtitle")
                            }
                        }
                    }
                }
            }
        }

        val showSubtitles: MutableList<TrackBean> = ArrayList()
        // The off row is selected only when no subtitle matched, e.g. selectedSubtitleId equals
        // none of three listed ids.
        if (subtitles.isNotEmpty()) {
            //有字幕，添加关闭选项
            var selected = false
            subtitles.forEach {
                if (it.isSelected) {
                    selected = true
                }
            }
            showSubtitles.add(
                TrackBean(
                    activity.OFF_LANGUAGE_ID,
                    activity.getString(R.string.player_subtitle_off),
                    false,
                    !selected,
                    "",
                    ""
                )
            )
            showSubtitles.addAll(subtitles)
        }
        // With no usable subtitles the popup still opens, with an empty list and no off row.
        val trackPopWindow = PlayerTrackSelectPopWindow(activity, showSubtitles, null)
        trackPopWindow.showAtLocation(
            (activity.binding as ActivityLocalPlayBinding).lpPlayer,
            Gravity.TOP or Gravity.END,
            0,
            0
        )

        trackPopWindow.onSubtitleItemClick = OnItemClickListener { adapter, view, position ->
            handleSubtitleItemClick(trackPopWindow, activity, adapter, view, position)
        }
    }
}
