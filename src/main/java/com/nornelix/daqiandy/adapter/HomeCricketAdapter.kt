/*
 * Binds cricket match items for a home-screen list: BaseQuickAdapter calls convert for each bound
 * row, which fills team logos, names, series name, a start-time line, scores and a reminder button
 * from one CricketHotMatchBean. The stage field chooses between two layouts. The upcoming layout
 * shows placeholder scores and the remind button. The live layout shows real scores and an
 * animated badge, and a "stumps" status in turn swaps that badge for a plain state label. Reminder
 * styling is applied last from the remind flag, and taps on the remind container reach the
 * adapter's item-child click listener.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.widgets.CricketCircularImageView

/**
 * @Description: 首页板球比赛列表
 */
class HomeCricketAdapter(list: MutableList<CricketHotMatchBean>?) :
    BaseQuickAdapter<CricketHotMatchBean, BaseViewHolder>(
        R.layout.layout_home_cricket_item,
        list
    ) {
        /**
         * Registers ct_remind so a tap on it is delivered to the item-child click listener with
         * the row position, separately from a whole-row click.
         */
        init {
            addChildClickViewIds(
                R.id.ct_remind
            )
        }
    override fun convert(holder: BaseViewHolder, item: CricketHotMatchBean) {
        val imgLeft = holder.getView<CricketCircularImageView>(R.id.img_left)
        val imgRight = holder.getView<CricketCircularImageView>(R.id.img_right)

        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        val tvRightName = holder.getView<TextView>(R.id.tv_right_name)
        val tvRightScore = holder.getView<TextView>(R.id.tv_right_score)
        val tvLeftScore = holder.getView<TextView>(R.id.tv_left_score)
        val tvScheduleName = holder.getView<TextView>(R.id.tv_schedule_name)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val ctRemind = holder.getView<ConstraintLayout>(R.id.ct_remind)
        val imgRemind = holder.getView<ImageView>(R.id.img_remind)
        val tvRemind = holder.getView<TextView>(R.id.tv_remind)

        val ctLive = holder.getView<ConstraintLayout>(R.id.ct_live)
        val svgaReward = holder.getView<ImageView>(R.id.svga_reward)
        val tvState = holder.getView<TextView>(R.id.tv_state)

        // img on CricketCircularImageView is nullable, so the logo load is skipped when it is
        // absent; the loader gets the default sport icon as fallback and 32 as its last argument.
        imgLeft.img?.let {
            ImageLoader.loadImage(it,context,item.home?.logo,R.drawable.ic_sport_default,32)
        }
        tvLeftName.text = item.home?.name

        imgRight.img?.let {
            ImageLoader.loadImage(it,context,item.away?.logo,R.drawable.ic_sport_default,32)
        }
        tvRightName.text = item.away?.name

        tvScheduleName.text = item.seriesName

        val startTime = item.startTime
        // Builds "<day> <clock>". When DateUtil.isSameData matches startTime with the current
        // time, the day part is the cricket_today string; otherwise it is the date in MM_DD_YYYY.
        // The clock part uses HH_MM_A. With a null startTime both parts are empty and only the
        // separating space remains.
        val time ="${if (startTime != null) if (DateUtil.isSameData(startTime,System.currentTimeMillis())) context.getString(R.string.cricket_today) else DateUtil.getDate(startTime,DateUtil.MM_DD_YYYY) else {""}} ${if (startTime != null) DateUtil.getDate(startTime, DateUtil.HH_MM_A) else {""}}"
        tvTime.text = time

        // Only stages 0 and 1 are handled; any other stage changes none of the remind, live, state
        // or score views.
        when(item.stage){
            0 -> {//未开始
                ctRemind.visibility = View.VISIBLE
                ctLive.visibility = View.GONE
                tvState.visibility = View.GONE
                tvRightScore.text = "-/-"
                tvRightScore.setTextColor(context.getColor(R.color.color_a2a2a2))
                tvLeftScore.text = "-/-"
                tvLeftScore.setTextColor(context.getColor(R.color.color_a2a2a2))
            }
            1 -> {//已开始
                ctRemind.visibility = View.GONE
                tvState.visibility = View.GONE
                ctLive.visibility = View.VISIBLE
                ImageLoader.loadResource(svgaReward,context,R.drawable.live_tv_cricket)
                tvRightScore.text = item.away?.score ?: ""
                tvRightScore.setTextColor(context.getColor(R.color.color_ffe291))
                tvLeftScore.text = item.home?.score ?: ""
                tvLeftScore.setTextColor(context.getColor(R.color.color_ffe291))
                // status is compared after toString and trim, ignoring case, so " Stumps "
                // matches, while a null status (which becomes "null") does not. The label then
                // shows the untrimmed status and hides both the remind and live containers.
                if(item.status.toString().trim().equals("stumps", ignoreCase = true)){//status为"stumps"时显示状态文案
                    ctRemind.visibility = View.GONE
                    ctLive.visibility = View.GONE
                    tvState.visibility = View.VISIBLE
                    tvState.text = item.status
                }
            }
        }

        // Runs after the stage branch for every stage, so the selected state is set even when
        // ctRemind is hidden; a null remind takes the not-set branch.
        if (item.remind == true){
            imgRemind.visibility = View.GONE
            tvRemind.text = context.getString(R.string.set_reminder)
            tvRemind.isSelected = true
            ctRemind.isSelected = true
        }else{
            imgRemind.visibility = View.VISIBLE
            tvRemind.text = context.getString(R.string.remind)
            tvRemind.isSelected = false
            ctRemind.isSelected = false
        }
    }

}
