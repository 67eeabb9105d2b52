/*
 * Binds a list of cricket matches to item_cricket_schedule rows through BaseQuickAdapter, which is
 * a RecyclerView adapter. Both convert overloads run the same steps in the same order. First come
 * the header, logos, team names, live markers and remark. Then a branch on the match stage sets
 * the visibility, text and colour of the status, overs, score and win views. Rows are recycled, so
 * every view a branch can change has to be written again on each bind, or it keeps what an earlier
 * match put there. The payload overload redraws the whole row, so any change to one overload must
 * be copied to the other.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule

import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.widgets.CricketCircularImageView
import com.nornelix.daqiandy.widgets.MarqueeTextView
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.base.utils.LogUtils
import app.textspan.ColorUtils
import app.textspan.ImageLoader

/**
 * Items are nullable, so every step guards against a null bean. A null bean gets a blank title, a
 * hidden live icon, hidden markers and remark, and skips the stage branch.
 */
class CricketScheduleAdapter(data: MutableList<CricketHotMatchBean?>) :
    BaseQuickAdapter<CricketHotMatchBean?, BaseViewHolder>(R.layout.item_cricket_schedule, data) {
    /**
     * Full bind for a row. It looks up every child view once, then writes them in a fixed order in
     * which later stage-specific steps override earlier defaults, such as the live icon that the
     * finished branch hides again.
     */
    override fun convert(holder: BaseViewHolder, bean: CricketHotMatchBean?) {
        val tvTitle = holder.getView<TextView>(R.id.title)
        val tvTime = holder.getView<TextView>(R.id.time)
        val imgLottie1 = holder.getView<LottieAnimationView>(R.id.wave_image)
        val liveOrTea = holder.getView<MarqueeTextView>(R.id.live_or_tea)
        val status = holder.getView<TextView>(R.id.status_or_time)
        val imageLive = holder.getView<ImageView>(R.id.image_live)
        val imgTeam1 = holder.getView<CricketCircularImageView>(R.id.team1_image)
        val tvName1 = holder.getView<TextView>(R.id.team1_name)
        val readlive1 = holder.getView<View>(R.id.team1_read)
        val tvOvText1 = holder.getView<TextView>(R.id.ov_text1)
        val tvScoreText1 = holder.getView<TextView>(R.id.score_text1)
        val team1Win = holder.getView<ImageView>(R.id.team1_win)
        val imgTeam2 = holder.getView<CricketCircularImageView>(R.id.team2_image)
        val tvName2 = holder.getView<TextView>(R.id.team2_name)
        val readlive2 = holder.getView<View>(R.id.team2_read)
        val tvOvText2 = holder.getView<TextView>(R.id.ov_text2)
        val tvScoreText2 = holder.getView<TextView>(R.id.score_text2)
        val team2Win = holder.getView<ImageView>(R.id.team2_win)
        val remark = holder.getView<TextView>(R.id.remark)

        // The live icon follows hasStream, and null counts as no stream. The finished branch below
        // hides it again whatever this sets.
        if (bean?.hasStream == true) {
            imageLive.visibility = VISIBLE
        } else {
            imageLive.visibility = GONE
        }

        // Builds the date part of the time line. If either date is missing, the result is an empty
        // string. If both fall on the same day per isSameData, the result is the start in
        // MM_DD_TYPE. Otherwise it is the start in MM_DD_TYPE, a dash, the end in DD, a comma and
        // getWeek of the start. The !! calls re-read properties already null-checked in the first
        // condition.
        val visualTime = if (bean?.startDate == null || bean.endDate == null) {
            ""
        } else if (DateUtil.isSameData(
                bean.startDate!!,
                bean.endDate!!
            )
        ) {
            DateUtil.getDate(bean.startDate!!, DateUtil.MM_DD_TYPE)
        } else {
            "${DateUtil.getDate(bean.startDate!!, DateUtil.MM_DD_TYPE)}" +
                    "-${DateUtil.getDate(bean.endDate!!, DateUtil.DD)}," +
                    DateUtil.getWeek(bean.startDate!!)
        }
        tvTitle.text = bean?.seriesName
        // explain and the date part are always joined by a comma, so a bean with neither shows a
        // lone comma.
        tvTime.text = "${bean?.explain ?: ""},${visualTime}"

        imgTeam1.setMargin(1, 8)
        imgTeam2.setMargin(1, 8)

        // Each logo loads into the inner img of the circular widget. A missing home or away side
        // passes a null logo together with ic_sport_default and 24.
        ImageLoader.loadImage(
            imgTeam1.img,
            context,
            bean?.home?.logo,
            R.drawable.ic_sport_default,
            24
        )
        ImageLoader.loadImage(
            imgTeam2.img,
            context,
            bean?.away?.logo,
            R.drawable.ic_sport_default,
            24
        )

        // Names go back to white on every bind because the finished branch greys one side. Without
        // this reset, a recycled row would keep the grey from an earlier match.
        tvName1.setTextColor(ColorUtils.getColor(context, R.color.white))
        tvName2.setTextColor(ColorUtils.getColor(context, R.color.white))

        tvName1.text = bean?.home?.name
        tvName2.text = bean?.away?.name

        // A side's read marker shows only when its isLive is exactly true. A missing side or a
        // null flag hides it.
        if (bean != null && bean.home != null && bean.home!!.isLive == true) {
            readlive1.visibility = VISIBLE
        } else {
            readlive1.visibility = GONE
        }

        if (bean != null && bean.away != null && bean.away!!.isLive == true) {
            readlive2.visibility = VISIBLE
        } else {
            readlive2.visibility = GONE
        }

        remark.text = bean?.statusText

        // The remark is hidden when statusText is null or empty, and shown otherwise.
        if (TextUtils.isEmpty(bean?.statusText)) {
            remark.visibility = GONE
        } else {
            remark.visibility = VISIBLE
        }



        // The existing comments mark stage 1 as in progress, 2 as finished and 0 as not started.
        // Inside each branch, bean is smart-cast to non-null because a stage could only match on a
        // non-null bean. Any other stage, or a null bean, leaves the status, overs, score,
        // animation and win views as the previous bind left them.
        when (bean?.stage) {
            1 -> {
                // 进行中
                liveOrTea.visibility = VISIBLE
                status.visibility = GONE
                // The raw status text goes into the marquee view unchanged.
                liveOrTea.text = bean.status
                tvOvText1.visibility = VISIBLE
                tvOvText2.visibility = VISIBLE
                tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                team1Win.visibility = GONE
                team2Win.visibility = GONE
                // Overs text is wrapped in parentheses only when present. A scoreInfo of "18.2"
                // gives "(18.2)", while null or empty gives an empty text rather than "()".
                tvOvText1.text =
                    if (!TextUtils.isEmpty(bean.home?.scoreInfo)) {
                        "(${bean.home?.scoreInfo})"
                    } else {
                        ""
                    }
                tvOvText2.text =
                    if (!TextUtils.isEmpty(bean.away?.scoreInfo)) {
                        "(${bean.away?.scoreInfo})"
                    } else {
                        ""
                    }
                tvScoreText1.visibility = VISIBLE
                tvScoreText2.visibility = VISIBLE
                // While play is on, both scores use film_detail_tab_text_select, and a missing
                // score shows blank.
                tvScoreText1.setTextColor(
                    ColorUtils.getColor(
                        context,
                        R.color.film_detail_tab_text_select
                    )
                )
                tvScoreText2.setTextColor(
                    ColorUtils.getColor(
                        context,
                        R.color.film_detail_tab_text_select
                    )
                )
                tvScoreText1.text = bean.home?.score ?: ""
                tvScoreText2.text = bean.away?.score ?: ""
                // The wave animation shows only when the status equals "live" after trimming, in
                // any letter case. " LIVE " shows it, "Tea" hides it, and a null status hides it
                // because the nullable equals returns false.
                if (bean.status?.trim()?.toString().equals("live", ignoreCase = true)) {
                    imgLottie1.visibility = VISIBLE
                } else {
                    imgLottie1.visibility = GONE
                }
            }

            2 -> {
                // 已结束
                val home = bean.home
                val away = bean.away

                tvName1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                imgLottie1.visibility = GONE
                liveOrTea.visibility = GONE
                imageLive.visibility = GONE
                status.visibility = VISIBLE
                status.text = context.getString(R.string.finished)

                tvOvText1.visibility = VISIBLE
                tvOvText2.visibility = VISIBLE
                tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))

                // Same parentheses rule as the live branch, with the ?: "" turning a missing side
                // into an empty text.
                if (TextUtils.isEmpty(home?.scoreInfo ?: "")) {
                    tvOvText1.text = ""
                } else {
                    tvOvText1.text = "(${home?.scoreInfo})"
                }
                if (TextUtils.isEmpty(away?.scoreInfo ?: "")) {
                    tvOvText2.text = ""
                } else {
                    tvOvText2.text = "(${away?.scoreInfo})"
                }
                tvScoreText1.visibility = VISIBLE
                tvScoreText2.visibility = VISIBLE
                tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                // Unlike the live branch, a missing score shows "-" here.
                tvScoreText1.text = home?.score ?: "-"
                tvScoreText2.text = away?.score ?: "-"
                // The winner is found by comparing winnerTeamId with the home id alone. Any
                // mismatch, including a null winnerTeamId against a set home id, marks the away
                // side. When both are null they compare equal, so home is marked. The marked side
                // turns white and shows its win icon, and the other side turns color_92929B.
                if (bean.winnerTeamId == home?.id) {
                    tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvName1.setTextColor(ColorUtils.getColor(context, R.color.white))

                    tvName2.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    team1Win.visibility = VISIBLE
                    team2Win.visibility = GONE
                } else {
                    tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvName1.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))

                    tvName2.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                    team1Win.visibility = GONE
                    team2Win.visibility = VISIBLE
                }
            }

            0 -> {
                // Not-started layout: hides the animation, status label, live icon and both win
                // icons, and shows the marquee with either a start time or the status.
                imgLottie1.visibility = GONE
                liveOrTea.visibility = VISIBLE
                status.visibility = GONE
                imageLive.visibility = GONE
                team1Win.visibility = GONE
                team2Win.visibility = GONE
                var s: String? = ""
                // Only a status of exactly "SHOWTIME", matched case-sensitively, is replaced by
                // the start time in HH_MM_A. It gets the cricket_today string and a space in front
                // when startTime is on the same day as System.currentTimeMillis per isSameData.
                // With no startTime the text is empty, and any other status, null included, is
                // shown as it is.
                if (bean?.status == "SHOWTIME") {
                    if ((bean.startTime != null)) {
                        if (DateUtil.isSameData(bean.startTime!!, System.currentTimeMillis())) {
                            s =
                                context.getString(R.string.cricket_today) + " " + DateUtil.getDate(
                                    bean.startTime!!,
                                    DateUtil.HH_MM_A
                                )
                        } else {
                            s = DateUtil.getDate(
                                bean.startTime!!,
                                DateUtil.HH_MM_A
                            )
                        }
                    } else {
                        s = ""
                    }
                } else {
                    s = bean.status
                }
                //未开始
                liveOrTea.text = s
                // No overs are shown before play, so both overs views are hidden.
                tvOvText1.visibility = GONE
                tvOvText2.visibility = GONE
                tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                tvScoreText1.visibility = VISIBLE
                tvScoreText2.visibility = VISIBLE
                tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                // Both scores show the "-/-" placeholder in color_7B7C89.
                tvScoreText1.text = "-/-"
                tvScoreText2.text = "-/-"
            }


        }

    }

    //更新每条的显示
    override fun convert(
        holder: BaseViewHolder,
        bean: CricketHotMatchBean?,
        payloads: List<Any>
    ) {
        // Payload variant of the bind. It reads nothing from payloads beyond handing them to
        // super, then logs the bean at verbose level and redraws the whole row with the same steps
        // as the full bind.
        super.convert(holder, bean, payloads)
        LogUtils.logVerbose("payloads====" + bean)
        val tvTitle = holder.getView<TextView>(R.id.title)
        val tvTime = holder.getView<TextView>(R.id.time)
        val imgLottie1 = holder.getView<LottieAnimationView>(R.id.wave_image)
        val liveOrTea = holder.getView<MarqueeTextView>(R.id.live_or_tea)
        val status = holder.getView<TextView>(R.id.status_or_time)
        val imageLive = holder.getView<ImageView>(R.id.image_live)
        val imgTeam1 = holder.getView<CricketCircularImageView>(R.id.team1_image)
        val tvName1 = holder.getView<TextView>(R.id.team1_name)
        val readlive1 = holder.getView<View>(R.id.team1_read)
        val tvOvText1 = holder.getView<TextView>(R.id.ov_text1)
        val tvScoreText1 = holder.getView<TextView>(R.id.score_text1)
        val team1Win = holder.getView<ImageView>(R.id.team1_win)
        val imgTeam2 = holder.getView<CricketCircularImageView>(R.id.team2_image)
        val tvName2 = holder.getView<TextView>(R.id.team2_name)
        val readlive2 = holder.getView<View>(R.id.team2_read)
        val tvOvText2 = holder.getView<TextView>(R.id.ov_text2)
        val tvScoreText2 = holder.getView<TextView>(R.id.score_text2)
        val team2Win = holder.getView<ImageView>(R.id.team2_win)
        val remark = holder.getView<TextView>(R.id.remark)

        // Same rule as the full bind: the live icon follows hasStream, and the finished branch
        // overrides it.
        if (bean?.hasStream == true) {
            imageLive.visibility = VISIBLE
        } else {
            imageLive.visibility = GONE
        }

        // Same date part as the full bind: empty if either date is missing, the start alone for a
        // single day, otherwise start-endDay,weekday.
        val visualTime = if (bean?.startDate == null || bean.endDate == null) {
            ""
        } else if (DateUtil.isSameData(
                bean.startDate!!,
                bean.endDate!!
            )
        ) {
            DateUtil.getDate(bean.startDate!!, DateUtil.MM_DD_TYPE)
        } else {
            "${DateUtil.getDate(bean.startDate!!, DateUtil.MM_DD_TYPE)}" +
                    "-${DateUtil.getDate(bean.endDate!!, DateUtil.DD)}," +
                    DateUtil.getWeek(bean.startDate!!)
        }
        tvTitle.text = bean?.seriesName
        // Always joined by a comma, so an empty explain and date part leave a lone comma.
        tvTime.text = "${bean?.explain ?: ""},${visualTime}"

        imgTeam1.setMargin(1, 8)
        imgTeam2.setMargin(1, 8)

        ImageLoader.loadImage(
            imgTeam1.img,
            context,
            bean?.home?.logo,
            R.drawable.ic_sport_default,
            24
        )
        ImageLoader.loadImage(
            imgTeam2.img,
            context,
            bean?.away?.logo,
            R.drawable.ic_sport_default,
            24
        )

        // Resets the names to white so a row greyed by an earlier finished match does not keep
        // that colour.
        tvName1.setTextColor(ColorUtils.getColor(context, R.color.white))
        tvName2.setTextColor(ColorUtils.getColor(context, R.color.white))

        tvName1.text = bean?.home?.name
        tvName2.text = bean?.away?.name

        // Markers show only for an isLive of exactly true.
        if (bean != null && bean.home != null && bean.home!!.isLive == true) {
            readlive1.visibility = VISIBLE
        } else {
            readlive1.visibility = GONE
        }

        if (bean != null && bean.away != null && bean.away!!.isLive == true) {
            readlive2.visibility = VISIBLE
        } else {
            readlive2.visibility = GONE
        }

        remark.text = bean?.statusText

        // The remark is hidden for a null or empty statusText.
        if (TextUtils.isEmpty(bean?.statusText)) {
            remark.visibility = GONE
        } else {
            remark.visibility = VISIBLE
        }



        // Same stage mapping as the full bind, with bean smart-cast non-null inside each branch.
        // Unmatched values leave the stage views untouched.
        when (bean?.stage) {
            1 -> {
                // 进行中
                liveOrTea.visibility = VISIBLE
                status.visibility = GONE
                liveOrTea.text = bean.status
                tvOvText1.visibility = VISIBLE
                tvOvText2.visibility = VISIBLE
                tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                // Parentheses only around a present scoreInfo, for example "(18.2)", and empty
                // otherwise.
                tvOvText1.text =
                    if (!TextUtils.isEmpty(bean.home?.scoreInfo)) {
                        "(${bean.home?.scoreInfo})"
                    } else {
                        ""
                    }
                tvOvText2.text =
                    if (!TextUtils.isEmpty(bean.away?.scoreInfo)) {
                        "(${bean.away?.scoreInfo})"
                    } else {
                        ""
                    }
                tvScoreText1.visibility = VISIBLE
                tvScoreText2.visibility = VISIBLE
                tvScoreText1.setTextColor(
                    ColorUtils.getColor(
                        context,
                        R.color.film_detail_tab_text_select
                    )
                )
                tvScoreText2.setTextColor(
                    ColorUtils.getColor(
                        context,
                        R.color.film_detail_tab_text_select
                    )
                )
                tvScoreText1.text = bean.home?.score ?: ""
                tvScoreText2.text = bean.away?.score ?: ""
                // Here the win icons are hidden after the scores rather than before them. These
                // views are independent, so the row looks the same as after the full bind.
                team1Win.visibility = GONE
                team2Win.visibility = GONE
                // The animation shows only for a trimmed, case-insensitive "live" status. A null
                // status hides it.
                if (bean.status?.trim()?.toString().equals("live", ignoreCase = true)) {
                    imgLottie1.visibility = VISIBLE
                } else {
                    imgLottie1.visibility = GONE
                }
            }

            2 -> {
                // 已结束
                val home = bean.home
                val away = bean.away

                tvName1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                imgLottie1.visibility = GONE
                liveOrTea.visibility = GONE
                imageLive.visibility = GONE
                status.visibility = VISIBLE
                status.text = context.getString(R.string.finished)

                tvOvText1.visibility = VISIBLE
                tvOvText2.visibility = VISIBLE
                tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))

                if (TextUtils.isEmpty(home?.scoreInfo ?: "")) {
                    tvOvText1.text = ""
                } else {
                    tvOvText1.text = "(${home?.scoreInfo})"
                }
                if (TextUtils.isEmpty(away?.scoreInfo ?: "")) {
                    tvOvText2.text = ""
                } else {
                    tvOvText2.text = "(${away?.scoreInfo})"
                }
                tvScoreText1.visibility = VISIBLE
                tvScoreText2.visibility = VISIBLE
                tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                tvScoreText1.text = home?.score ?: "-"
                tvScoreText2.text = away?.score ?: "-"
                // Home is marked the winner only when winnerTeamId equals the home id, both null
                // included. Every other case marks away.
                if (bean.winnerTeamId == home?.id) {
                    tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvName1.setTextColor(ColorUtils.getColor(context, R.color.white))

                    tvName2.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    team1Win.visibility = VISIBLE
                    team2Win.visibility = GONE
                } else {
                    tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))
                    tvName1.setTextColor(ColorUtils.getColor(context, R.color.color_92929B))

                    tvName2.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                    tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                    team1Win.visibility = GONE
                    team2Win.visibility = VISIBLE
                }
            }

            0 -> {
                imgLottie1.visibility = GONE
                liveOrTea.visibility = VISIBLE
                status.visibility = GONE
                imageLive.visibility = GONE
                team1Win.visibility = GONE
                team2Win.visibility = GONE
                var s: String? = ""
                // Only an exact "SHOWTIME" becomes the start time, with the today prefix on the
                // same day and an empty text when startTime is missing. Other statuses are shown
                // as they are.
                if (bean?.status == "SHOWTIME") {
                    if ((bean.startTime != null)) {
                        if (DateUtil.isSameData(bean.startTime!!, System.currentTimeMillis())) {
                            s =
                                context.getString(R.string.cricket_today) + " " + DateUtil.getDate(
                                    bean.startTime!!,
                                    DateUtil.HH_MM_A
                                )
                        } else {
                            s = DateUtil.getDate(
                                bean.startTime!!,
                                DateUtil.HH_MM_A
                            )
                        }
                    } else {
                        s = ""
                    }
                } else {
                    s = bean.status
                }
                //未开始
                liveOrTea.text = s
                tvOvText1.visibility = GONE
                tvOvText2.visibility = GONE
                tvOvText1.setTextColor(ColorUtils.getColor(context, R.color.white))
                tvOvText2.setTextColor(ColorUtils.getColor(context, R.color.white))
                tvScoreText1.visibility = VISIBLE
                tvScoreText2.visibility = VISIBLE
                tvScoreText1.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                tvScoreText2.setTextColor(ColorUtils.getColor(context, R.color.color_7B7C89))
                // Placeholder scores "-/-" until play starts, matching the full bind.
                tvScoreText1.text = "-/-"
                tvScoreText2.text = "-/-"
            }


        }

    }
}
