/*
 * Binds cricket match cards with both teams' logos and names, the series name, the start date and
 * time, and a state area chosen by stage. That area is a reminder box before play, live scores
 * during play, or the status text at stumps. Taps on the detail strip and the reminder box reach
 * the child click listener through the ids registered in init. setRemindAt flips an item's remind
 * flag and rebinds that row, so a tap can be shown without reloading the list. setSelectedPosition
 * marks one card and rebinds the old and new rows.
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
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.widgets.CricketCircularImageView
import com.nornelix.base.utils.LogUtils

class LiveTvCricketHotAdapter(data: MutableList<CricketHotMatchBean>) :
    BaseQuickAdapter<CricketHotMatchBean, BaseViewHolder>(R.layout.rlv_live_tv_cricket_hot_item, data) {
    /**
     * -1 means no card is selected. It is compared with absoluteAdapterPosition in convert.
     */
    private var selectedPosition = -1

    init {
        // Registers these two views for the adapter's child click listener, so a tap on the detail
        // strip or the reminder box arrives with the row's position.
        addChildClickViewIds(
            R.id.ll_match_detail,
            R.id.ct_remind
        )
    }

    override fun convert(holder: BaseViewHolder, item: CricketHotMatchBean) {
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


        // img may be null, in which case no home logo is loaded.
        val img = imgLeft.img
        img?.let {
            ImageLoader.loadImage(
                it,
                context,
                item.home?.logo,
                R.drawable.ic_sport_default,
                32
            )
        }
        tvLeftName.text = item.home?.name
        val rightImg = imgRight.img
        rightImg?.let {
            ImageLoader.loadImage(
                it,
                context,
                item.away?.logo,
                R.drawable.ic_sport_default,
                32
            )
        }
        tvRightName.text = item.away?.name
        tvTitle.text = item.seriesName

        // A match starting today shows the cricket_today string instead of a date, giving for
        // example "<today text> <time>". With a null startTime both parts are empty, so tvDate
        // shows a single space.
        val sDate = if (null != item.startTime) {
            if (DateUtil.isSameData(item.startTime, System.currentTimeMillis())) {
                context.getString(R.string.cricket_today)
            } else {
                DateUtil.getDate(item.startTime, DateUtil.MM_DD_YYYY)
            }
        } else {
            ""
        }
        val sTime = if (null != item.startTime) {
            DateUtil.getDate(item.startTime, DateUtil.HH_MM_A)
        } else {
            ""
        }
        tvDate.text = "$sDate $sTime"

        LogUtils.logVerbose("item.remind===${holder.absoluteAdapterPosition}${item.remind}==$item")
        // Stage 0 gets the reminder layout and stage 1 the live layout. Any other value matches no
        // branch and leaves these views as the holder last set them.
        when (item.stage) {
            0 -> {
                //去提醒
                ctLive.visibility = View.GONE
                tvState.visibility = View.GONE
                ctRemind.visibility = View.VISIBLE

                // Grey "-/-" placeholders are written explicitly, because a recycled holder may
                // still carry a live row's scores and colour.
                tvRightScore.text = "-/-"
                tvRightScore.setTextColor(context.getColor(R.color.color_a2a2a2))
                tvLeftScore.text = "-/-"
                tvLeftScore.setTextColor(context.getColor(R.color.color_a2a2a2))

                // A null remind counts as not set. When it is set, the bell icon hides and the
                // label and box switch to their selected state with the set_reminder text.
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

                // A missing team or score shows as empty text.
                val scoreAway = item.away?.score ?: ""
                val scoreHome = item.home?.score ?: ""
                tvRightScore.text = scoreAway
                tvRightScore.setTextColor(context.getColor(R.color.color_ffe291))
                tvLeftScore.text = scoreHome
                tvLeftScore.setTextColor(context.getColor(R.color.color_ffe291))

                // Status is trimmed and compared ignoring case, so " STUMPS " also matches. The
                // status text then replaces both the live and the reminder areas.
                if (item.status?.trim().equals("stumps", true)) {
                    ctRemind.visibility = View.GONE
                    ctLive.visibility = View.GONE
                    tvState.visibility = View.VISIBLE
                    tvState.text = item.status

                }
            }


        }
        // Selection is shown through the activated state of the root and the selected state of the
        // detail strip. Both are reset in the else branch for recycled holders.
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
        // Repeating the current position does nothing. On a change, both affected rows are
        // rebound.
        if (selectedPosition == oldPosition) return
        notifyItemChanged(selectedPosition)
        notifyItemChanged(oldPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setRemindAt(position: Int,remind:Boolean) {
        // position indexes data directly and must be within its range. The item is changed in
        // place, and only that row is rebound.
        val data = data[position]
        data.remind = remind
        notifyItemChanged(position)
    }


}
