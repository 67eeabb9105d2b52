/*
 * Binds season-episode grid cells, each showing the number or title, the selection highlight,
 * download-state icons and the new, first-look and VIP badges. The plain download icon is changed
 * only when showDownloadNormal is true. The other fields are stored through getters and setters
 * for callers and are not read during binding.
 */
package com.nornelix.daqiandy.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SeasonEpisodeBean
import com.nornelix.daqiandy.utils.DateUtil

class SessionEpisodeAdapter(list: MutableList<SeasonEpisodeBean>?, showDownloadNormal: Boolean = false) :
    BaseQuickAdapter<SeasonEpisodeBean, BaseViewHolder>(R.layout.item_season_episode, list) {


    /**
     * convert never reads these values; they are stored so callers can keep per-season data next
     * to the list.
     */
    private var totalEpisodes: Int? = null
    private var remainingCount: Int? = null
    private var downloadCount: Int? = null
    private var sortOrder: Int? = null
    private var playbackPosition: Long? = null
    private var seasonNumber: Int? = null
    private var countdownTime: Long? = null
    /**
     * Seeded from the constructor flag and changeable later. The new value shows up only in rows
     * bound after the change.
     */
    private var showDownloadNormal = showDownloadNormal

    override fun convert(holder: BaseViewHolder, item: SeasonEpisodeBean) {
        // The episode number is shown when present; otherwise the title is shown. A null for both
        // shows the text "null".
        holder.setText(R.id.tvEpisodeNum, (item.number ?: item.title).toString())
        val selected = item.isSelected ?: false
        holder.getView<View>(R.id.rlEpisodeItemBg).isSelected = selected
        holder.getView<View>(R.id.tvEpisodeNum).isSelected = selected
        holder.setVisible(R.id.lavEpisodeSelected, selected)

        // States 0 and 1 show the plain download icon when the flag is set. States 2 and 3 hide it
        // under the same flag. When the flag is false, the plain icon is not touched in any state.
        when (item.state) {
            // 未下载
            0 -> {
                // 隐藏下载完成和正在下载的图标
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
                // 根据showDownloadNormal决定是否显示普通下载图标
                if (showDownloadNormal) {
                    holder.setVisible(R.id.img_download_normal, true)
                }
            }
            // queue
            1 -> {
                // 隐藏下载完成和正在下载的图标
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
                // 根据showDownloadNormal决定是否显示普通下载图标
                if (showDownloadNormal) {
                    holder.setVisible(R.id.img_download_normal, true)
                }
            }
            // 正在下载
            2 -> {
                // 隐藏下载完成图标，显示正在下载图标
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, true)
                // 根据showDownloadNormal决定是否隐藏普通下载图标
                if (showDownloadNormal) {
                    holder.setVisible(R.id.img_download_normal, false)
                }
            }
            // 下载完成
            3 -> {
                // 显示下载完成图标，隐藏正在下载图标
                holder.setVisible(R.id.img_download_dinish, true)
                holder.setVisible(R.id.img_download_pre, false)
                // 根据showDownloadNormal决定是否隐藏普通下载图标
                if (showDownloadNormal) {
                    holder.setVisible(R.id.img_download_normal, false)
                }
            }
        }

        val imgNewFilm = holder.getView<ImageView>(R.id.is_new_film)
        if (!TextUtils.isEmpty(item.onlineTime)) {
            // 172,800,000 ms is 48 hours. When the helper returns true for now against the online
            // time, the new-film badge is hidden; otherwise it is shown. An empty onlineTime hides
            // the badge without calling the helper.
            val flag = DateUtil.judgeTimesIntervalBigger(System.currentTimeMillis(), item.onlineTime?.toLong() ?: 0L, 172_800_000L, true)
            if (flag) {
                imgNewFilm.visibility = View.GONE
            } else {
                imgNewFilm.visibility = View.VISIBLE
            }
        } else {
            imgNewFilm.visibility = View.GONE
        }
        val imgFirstCountDown = holder.getView<ImageView>(R.id.img_first_count_down)
        val imgVipPremium = holder.getView<ImageView>(R.id.img_vip_premium)
        // Only an explicit true shows these badges; both false and null hide them.
        if (item.isFirstLook == true) {
            imgFirstCountDown.visibility = View.VISIBLE
        } else {
            imgFirstCountDown.visibility = View.GONE
        }
        if (item.isVip == true) {
            imgVipPremium.visibility = View.VISIBLE
        } else {
            imgVipPremium.visibility = View.GONE
        }
    }

    fun getTotalEpisodes(): Int? {
        return totalEpisodes;
    }

    fun getRemainingCount(): Int? {
        return remainingCount;
    }

    fun getDownloadCount(): Int? {
        return downloadCount;
    }

    fun getSortOrder(): Int? {
        return sortOrder;
    }

    fun getPlaybackPosition(): Long? {
        return playbackPosition;
    }

    fun getSeasonNumber(): Int? {
        return seasonNumber;
    }

    fun getShowDownloadNormal(): Boolean {
        return showDownloadNormal;
    }

    fun setTotalEpisodes(totalEpisodes: Int?) {
        this.totalEpisodes = totalEpisodes;
    }

    fun setRemainingCount(remainingCount: Int?) {
        this.remainingCount = remainingCount;
    }

    fun setDownloadCount(downloadCount: Int?) {
        this.downloadCount = downloadCount;
    }

    fun setSortOrder(sortOrder: Int?) {
        this.sortOrder = sortOrder;
    }

    fun setPlaybackPosition(playbackPosition: Long?) {
        this.playbackPosition = playbackPosition;
    }

    fun setSeasonNumber(seasonNumber: Int?) {
        this.seasonNumber = seasonNumber;
    }

    /**
     * Rows already bound keep their icon state until the adapter rebinds them.
     */
    fun setShowDownloadNormal(showDownloadNormal: Boolean) {
        this.showDownloadNormal = showDownloadNormal;
    }

    fun getCountdownTime(): Long? {
        return countdownTime
    }

    fun setCountdownTime(countdownTime: Long?) {
        this.countdownTime = countdownTime
    }
}
