/*
 * Binds one episode row in a film's episode picker: cover, title, duration, a "new" badge, the
 * selected-episode highlight with its resume time, and two premium markers. The host sets the
 * public fields (display type, premium type, episode counts, server time, list order) before
 * binding. For the timed premium marker, each bound row registers a countdown listener with
 * VipFilmHelper. The listener is kept in countdownTasks, and its last countdown text is kept in
 * timeTextCache, so a row that binds again can show the text at once. selectEpisode moves the
 * highlight and rebinds every row.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.timeConversion
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import java.text.SimpleDateFormat
import java.util.TimeZone
import com.nornelix.base.utils.LogUtils

/**
 * 电影详情选集
 */
class DetailVideoItemAdapter(val ctx: Context) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.item_detail_video) {
    /**
     * Selection whose index is compared with each row's layout position, and whose time drives the
     * "watched to" label.
     */
    var selectedEpisode: EpisodeSelectedData? = null
    /**
     * True when the list is shown newest first; this flips which end of the list counts as the
     * last lastEpisodeCount episodes.
     */
    var episodeReversed = false
    /**
     * Only values 1, 3, 5 and 6 can show either premium marker; value 1 also switches the title to
     * the numbered format.
     */
    var displayType: Int? = null
    var movieId: Long? = null
    var episodeLimit: Int? = null
    /**
     * Number of trailing episodes that get a premium marker; null or 0 marks every row.
     */
    var lastEpisodeCount: Int? = null
    /**
     * Must be non-null for the countdown marker, and is passed to the remaining-time calculation.
     */
    var serverTime: Long? = null
    var premiumType: Int? = null
    var vipFlag: Boolean? = null
    var vipEpisodeLimit: Int? = null
    /**
     * Patterns come from string resources; the long one is used for durations of an hour or more,
     * the short one below that.
     */
    private val longTimeFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_long_time))
    private val shortTimeFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_short_min))

    init {
        // Durations are formatted as millisecond offsets from the epoch, so GMT keeps the local
        // zone from shifting the hour field; 3725 s becomes 3,725,000 ms, with hour 1, minute 2,
        // second 5.
        longTimeFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
        shortTimeFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
    }

    /**
     * Countdown listener per movie/episode key; a rebind replaces the stored listener for its key.
     */
    private var countdownTasks = ArrayMap<String, onVipFilmListener>()
    /**
     * Last countdown text per adapter position, written by onTick and read back when a row binds
     * again while its listener exists.
     */
    private var timeTextCache = ArrayMap<Int, String>()

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        // new 标记
        val imgNewFilm = holder.getView<android.widget.ImageView>(R.id.is_new_film)
        // A blank online time always hides the badge; otherwise the badge is shown only when the
        // two-day (172,800,000 ms) interval check against now returns false.
        if (!TextUtils.isEmpty(item.onlineTime)) {
            val isNew = DateUtil.judgeTimesIntervalBigger(
                System.currentTimeMillis(), item.onlineTime?.toLong() ?: 0,
                24 * 60 * 60 * 1000 * 2L, true
            )

            if (isNew) {
                imgNewFilm.visibility = View.GONE
            } else {
                imgNewFilm.visibility = View.VISIBLE
            }
        } else {
            imgNewFilm.visibility = View.GONE
        }
        val sdvVideoCover = holder.getView<android.widget.ImageView>(R.id.sdvVideoCover)
        ImageLoader.loadImage(sdvVideoCover, context, item.coverImage, R.drawable.ic_big_img_empty, 128)
        // For display type 1 an episode with a number shows the formatted number; otherwise the
        // title is used as is.
        val title = if (displayType == 1) {
            if (item.number != null) {
                val format =
                    ctx.resources.getString(R.string.detail_film_number)
                String.format(format, item.number)
            } else {
                item.title
            }
        } else {
            item.title
        }
        holder.setText(R.id.tvVideoTitle, title)
        val time = item.duration
        // Duration is in seconds; a null duration hides the subtitle instead of showing a zero
        // time.
        if (time != null) {
            holder.setGone(R.id.tvVideoSubTitle, false)
            val format = if (time >= 3600) {
                longTimeFormat.format(time * 1000)
            } else {
                shortTimeFormat.format(time * 1000)
            }
            holder.setText(R.id.tvVideoSubTitle, format)
        } else {
            holder.setGone(R.id.tvVideoSubTitle, true)
        }
        val selectedIndex = selectedEpisode
        // The highlight depends only on position, so it follows the row slot and not the episode
        // object.
        val selected = selectedIndex != null && holder.layoutPosition == selectedIndex.index
        holder.setVisible(R.id.lavVideoSelected, selected)
        holder.setVisible(R.id.vVideoFrameSelected, selected)

        // The resume label appears only on the selected row and only when some progress (time > 0)
        // was saved.
        if (selected && selectedIndex != null && selectedIndex.time > 0) {
            holder.setGone(R.id.tv_time, false)
            val str = context.getString(R.string.detail_film_watch_to)
            holder.setText(R.id.tv_time, str + timeConversion(selectedIndex.time))
        } else {
            holder.setGone(R.id.tv_time, true)
        }
        val img_vip_premium = holder.getView<ImageView>(R.id.img_vip_premium)
        when (displayType) {
            1, 3, 5, 6 -> {
                var showVipView = false
                // The static VIP icon needs premium type 2 or the VIP flag. Example with 10 rows
                // and lastEpisodeCount 3: normal order marks positions 7–9, reversed order marks
                // positions 0–2.
                if (premiumType == 2 || vipFlag == true) {
                    if (lastEpisodeCount != null && lastEpisodeCount != 0) {
                        showVipView = if (episodeReversed) {
                            holder.absoluteAdapterPosition < (lastEpisodeCount ?: 0)
                        } else {
                            holder.absoluteAdapterPosition >= (data.size - (lastEpisodeCount ?: 0))
                        }
                    } else {
                        showVipView = true
                    }
                    LogUtils.logVerbose("DetailVideoItemAdapter====showVipView===$showVipView===lastEpisodeCount==$lastEpisodeCount===isEpisodeReversed==${episodeReversed}===serverTime==$serverTime")
                    if (showVipView) {
                        img_vip_premium.visibility = View.VISIBLE
                    } else {
                        img_vip_premium.visibility = View.GONE
                    }
                } else {
                    img_vip_premium.visibility = View.GONE
                }
            }

            else -> {//其他类型不显示
                img_vip_premium.visibility = View.GONE
            }
        }
        val ct_premium_first = holder.getView<ConstraintLayout>(R.id.ct_premium_first)
        when (displayType) {
            1, 3, 5, 6 -> {
                // The countdown marker needs premium type 1 plus a known episode limit and server
                // time; these guards also keep the non-null assertions in startCountdown from
                // failing.
                if (premiumType == 1 && episodeLimit != null && serverTime != null) {
                    var showVipView = false
                    if (lastEpisodeCount != null && lastEpisodeCount != 0) {
                        showVipView = if (episodeReversed) {
                            holder.absoluteAdapterPosition < (lastEpisodeCount ?: 0)
                        } else {
                            holder.absoluteAdapterPosition >= (data.size - (lastEpisodeCount ?: 0))
                        }
                    } else {
                        // lastEpisodeCount 为 null 或 0 时，显示所有集数标签
                        showVipView = true
                    }
                    LogUtils.logVerbose("DetailVideoItemAdapter====${holder.absoluteAdapterPosition}==showVipView===$showVipView===lastEpisodeCount==$lastEpisodeCount===isEpisodeReversed==${episodeReversed}===serverTime==$serverTime")
                    if (showVipView) {
                        LogUtils.logVerbose("DetailVideoItemAdapter====222===${item.id}===movieId==${movieId}")
                        ct_premium_first.visibility = View.VISIBLE
                        val tv_time = holder.getView<TextView>(R.id.tv_premium_time)
                        // 构造 Key
                        val mId = movieId ?: item.id ?: 0L
                        // Each id falls back to the other and then to 0, so the key stays stable
                        // when either id is missing.
                        val key = "vip_${mId}_${item.id ?: movieId ?: 0L}"

                        // 尝试获取已缓存的任务
                        val task = countdownTasks[key]
                        // If a listener already exists for this key, it is registered again and
                        // the cached text is restored, so the row does not show an empty label
                        // until the next tick.
                        if (task != null) {
                            // 重新注册已有的监听
                            VipFilmHelper.getInstance().addCountdownListener(
                                movieId ?: item.id ?: 0L, item.id, task
                            )
                            //直接恢复文本
                            tv_time.text = timeTextCache[holder.absoluteAdapterPosition]
                        }
                        // 定义监听器对象
                        LogUtils.logVerbose("DetailVideoItemAdapter====111===$task")
                        // The listener captures this holder's views, so each callback first checks
                        // that the event belongs to this movie and episode.
                        val listener = object : onVipFilmListener {
                            override fun onTick(
                                remainingMs: Long,
                                timeConversion: String,
                                eMovieId: Long,
                                eId: Long?
                            ) {
                                if ((movieId ?: item.id) != eMovieId) return
                                if (item.id != eId) return
                                LogUtils.logVerbose("DetailVideoItemAdapter====555===${holder.absoluteAdapterPosition}===$timeConversion==eid=$eId===item.id===${item.id}===isNoVip=${VipHelper.getInstance().isNoVip}")
                                // A negative position means the holder is no longer attached to
                                // the adapter, so the tick is dropped.
                                if (holder.absoluteAdapterPosition < 0) return
                                // VipHelper.getInstance().isNoVip == true 代表非VIP用户 (NO VIP)
                                // 只有 NO VIP 用户才显示倒计时
                                if (VipHelper.getInstance().isNoVip) {
                                    tv_time.text = timeConversion
                                    tv_time.visibility = View.VISIBLE
                                    // The cached text is keyed by the current position, so it
                                    // matches what the row shows if it binds again later.
                                    timeTextCache[holder.absoluteAdapterPosition] = timeConversion
                                } else {
                                    tv_time.visibility = View.GONE
                                    LogUtils.logVerbose("DetailVideoItemAdapter====444===")
                                }
                            }

                            // When the countdown ends, the whole premium container is hidden, not
                            // just the time text.
                            override fun onFinish() {
                                // 隐藏标签
                                ct_premium_first.visibility = View.GONE
                                LogUtils.logVerbose("DetailVideoItemAdapter====3333===")
                            }
                        }
                        // 注册到 Map
                        countdownTasks[key] = listener
                        // The remaining time is computed from the episode's expiry (or a fixed
                        // fallback when that is null) and the server time. The effective limit and
                        // the new24 state are also passed along.
                        VipFilmHelper.getInstance().startCountdown(
                            movieId ?: item.id ?: 0L,
                            item.id,
                            listener,
                            VipFilmHelper.getInstance().calculateRemaining(
                                item.standardExpireTime ?: 1697177513488.toLong(), serverTime),
                            DetailNavSimilarFragment::class.java.simpleName,
                            item.standardExpireTime ?: 1697177513488.toLong(), getEffectiveEpisodeLimit()!!,serverTime!!, isNew24Active()
                        )
                    } else {
                        ct_premium_first.visibility = View.GONE
                    }
                } else {//其他类型不显示
                    ct_premium_first.visibility = View.GONE
                }
            }

            else -> {//其他类型不显示
                ct_premium_first.visibility = View.GONE
            }
        }
    }

    // ================= 有效限制计算（含 new24）=================
    fun getEffectiveEpisodeLimit(): Int? {
        // Example: new24 active, vipEpisodeLimit null and episodeLimit 5 gives 5. With new24
        // inactive, episodeLimit is always used.
        return if (isNew24Active()) {
            vipEpisodeLimit ?: episodeLimit // new24 时用 vipEpisodeLimit，为空退回 episodeLimit
        } else {
            episodeLimit
        }
    }

    fun isNew24Active(): Boolean {
        // No stored state means new24 is off. Otherwise remainMs must still be later than the
        // current wall-clock time, and the new24 flag must be set.
        val state = AppConfig.getQuickPhoneState() ?: return false
        return state.remainMs > System.currentTimeMillis() && state.new24
    }

    fun getSelectedIndex(): Int? {
        return selectedEpisode?.index
    }

    fun selectEpisode(ed: EpisodeSelectedData, isEpisodeReversed: Boolean) {
        // A repeat with the same index and time returns early, so neither the order flag nor the
        // list is touched.
        if (selectedEpisode?.index == ed.index && selectedEpisode?.time == ed.time) {
            // 重复选择 忽略
            return
        }
        episodeReversed = isEpisodeReversed
        selectedEpisode = ed
        // A null or empty list skips the flag update. An index outside the list still becomes the
        // selection, but leaves every isSelected flag unchanged.
        data.takeIf { !it.isNullOrEmpty() }?.let {
            val episodes = it
            // 更新数据模型里的 selected 字段
            if (ed.index in episodes.indices) {
                episodes.forEach { ep -> ep.isSelected = false }
                episodes[ed.index].isSelected = true
            }
        }
        // Every row is rebound, because both the highlight and the premium position rules depend
        // on the new order flag.
        notifyDataSetChanged()
    }
}
