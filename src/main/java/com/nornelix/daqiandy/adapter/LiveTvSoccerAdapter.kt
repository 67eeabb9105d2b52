/*
 * Binds soccer ScheduleBean items into the cricket card layout, filling team logos and names, the
 * league name, the start date and time, and a state area chosen by status. That area is a reminder
 * box before kick-off or live scores in play. setSelectedPosition rebinds the old and new cards.
 * setRemindAt updates an item's remind flag and rebinds it. init registers the detail strip and
 * the reminder box for child clicks.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.widgets.CricketCircularImageView

class LiveTvSoccerAdapter(data: MutableList<ScheduleBean>) :
    BaseQuickAdapter<ScheduleBean, BaseViewHolder>(R.layout.rlv_live_tv_cricket_hot_item, data) {
    /**
     * -1 means no card is selected. It holds an adapter position compared against
     * absoluteAdapterPosition.
     */
    private var selectedPosition = -1

    init {
        // Taps on these views go to the adapter's child click listener together with the row
        // position.
        addChildClickViewIds(
            R.id.ll_match_detail,
            R.id.ct_remind
        )
    }

    override fun convert(holder: BaseViewHolder, item: ScheduleBean) {
        val imgLeft = holder.getView<CricketCircularImageView>(R.id.img_left)
        val imgRight = holder.getView<CricketCircularImageView>(R.id.img_right)
        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        val tvRightName = holder.getView<TextView>(R.id.tv_right_name)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val root = holder.getView<ConstraintLayout>(R.id.root)
        val svgaReward = holder.getView<ImageView>(R.id.svga_reward)
        val ctRemind = holder.getView<ConstraintLayout>(R.id.ct_remind)
        val ctLive = holder.getView<ConstraintLayout>(R.id.ct_live)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvState = holder.getView<TextView>(R.id.tv_state)
        val imgRemind = holder.getView<ImageView>(R.id.img_remind)
        val tvRemind = holder.getView<TextView>(R.id.tv_remind)
        val tvRightScore = holder.getView<TextView>(R.id.tv_right_score)
        val tvLeftScore = holder.getView<TextView>(R.id.tv_left_score)
        val llMatchDetail = holder.getView<LinearLayout>(R.id.ll_match_detail)


        // A null img skips loading the home logo.
        val img = imgLeft.img
        img?.let {
            ImageLoader.loadImage(
                it,
                context,
                item.homeTeam?.img,
                R.drawable.ic_sport_default,
                32
            )
        }
        tvLeftName.text = item.homeTeam?.name
        val rightImg = imgRight.img
        rightImg?.let {
            ImageLoader.loadImage(
                it,
                context,
                item.awayTeam?.img,
                R.drawable.ic_sport_default,
                32
            )
        }
        tvRightName.text = item.awayTeam?.name
        tvTitle.text = item.leagueInfo?.name

        // Today shows cricket_today, and other days show the date in DateUtil.MM_DD_YYYY. With no
        // startTime both parts are empty and tvDate becomes a single space.
        val sDate = if (null != item.startTime) {
            if (DateUtil.isSameData(item.startTime!!, System.currentTimeMillis())) {
                context.getString(R.string.cricket_today)
            } else {
                DateUtil.getDate(item.startTime!!, DateUtil.MM_DD_YYYY)
            }
        } else {
            ""
        }
        val sTime = if (null != item.startTime) {
            DateUtil.getDate(item.startTime!!, DateUtil.HH_MM_A)
        } else {
            ""
        }
        tvDate.text = "$sDate $sTime"

        // status alone picks the state, and there is no stumps case. Values other than 0 and 1
        // match no branch and leave these views as last bound.
        when (item.status) {
            0 -> {
                //去提醒
                ctLive.visibility = View.GONE
                tvState.visibility = View.GONE
                ctRemind.visibility = View.VISIBLE

                // Placeholders are set explicitly so a recycled holder drops a previous live row's
                // scores and colour.
                tvRightScore.text = "-/-"
                tvRightScore.setTextColor(context.getColor(R.color.color_a2a2a2))
                tvLeftScore.text = "-/-"
                tvLeftScore.setTextColor(context.getColor(R.color.color_a2a2a2))

                // A null remind counts as not set and shows the bell icon with the remind text.
                if (item.remind == true) {
                    imgRemind.visibility = View.GONE
                    tvRemind.text = context.getString(R.string.set_reminder)
                    tvRemind.isSelected = true
                    ctRemind.isSelected = true
                } else {
                    imgRemind.visibility = View.VISIBLE
                    tvRemind.text = context.getString(R.string.remind)
                    tvRemind.isSelected = false
                    ctRemind.isSelected = false
                }
            }

            1 -> {
                ctRemind.visibility = View.GONE
                tvState.visibility = View.GONE
                ctLive.visibility = View.VISIBLE

                // A null score shows as empty text.
                val scoreAway = item.awayScore ?: ""
                val scoreHome = item.homeScore ?: ""
                tvRightScore.text = scoreAway
                tvRightScore.setTextColor(context.getColor(R.color.color_ffe291))
                tvLeftScore.text = scoreHome
                tvLeftScore.setTextColor(context.getColor(R.color.color_ffe291))
            }
        }
        // Both states are reset in the else branch so recycled holders lose an earlier selection.
        if (selectedPosition == holder.absoluteAdapterPosition) {
            root.isActivated = true
            llMatchDetail.isSelected = true
        } else {
            root.isActivated = false
            llMatchDetail.isSelected = false
        }
        // The reward image is loaded again on every bind.
        ImageLoader.loadResource(svgaReward, context, R.drawable.live_tv_cricket)
    }

    fun setSelectedPosition(selectedPosition: Int) {
        val oldPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        // The value is stored even when unchanged. Only a change rebinds the new and old rows.
        if (selectedPosition == oldPosition) return
        notifyItemChanged(selectedPosition)
        notifyItemChanged(oldPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setRemindAt(position: Int,remind:Boolean) {
        // position must be a valid index into data. The item is changed in place and just that row
        // is rebound.
        val data = data[position]
        data.remind = remind
        notifyItemChanged(position)
    }


}
