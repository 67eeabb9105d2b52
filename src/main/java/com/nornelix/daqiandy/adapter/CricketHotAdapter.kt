/*
 * Binds each cricket match bean to one row of a RecyclerView list through BaseQuickAdapter,
 * picking one of three layouts by the match stage: upcoming (0) shows a start time, in progress
 * (1) shows live scores and red live markers, and finished (2) shows final scores with the winner
 * highlighted. Both convert overloads run the same steps: look up every view, reset both team
 * names to white, switch on stage, then set the stream badge, logos, names, series title, status
 * text and date line that every stage shares. Because holders are recycled, each stage branch sets
 * the visibility of every group it relies on rather than trusting the last layout. The payload
 * overload never reads its payloads, so a partial refresh redraws the whole row.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import app.textspan.ColorUtils
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.widgets.CricketCircularImageView
import com.nornelix.daqiandy.widgets.MarqueeTextView
import com.nornelix.base.utils.LogUtils

/**
 * The single layout rlv_cricket_hot_item holds all three stage groups at once, and visibility
 * alone decides which of them appears.
 */
class CricketHotAdapter(data: MutableList<CricketHotMatchBean>) : BaseQuickAdapter<CricketHotMatchBean, BaseViewHolder>(R.layout.rlv_cricket_hot_item,data){
    /**
     * Full bind, run when a row is shown without a payload; the row's look depends only on the
     * item, never on the adapter position.
     */
    override fun convert(holder: BaseViewHolder, item: CricketHotMatchBean) {
        //当比赛stage=1，正在进行时 group1
        //当比赛stage=2，已结束(无直播情况)
        //stage=0，未开始
        val group3 = holder.getView<Group>(R.id.group_type3)
        val group2 = holder.getView<Group>(R.id.group_type2)
        val group1 = holder.getView<Group>(R.id.group_type1)
        val groupLeftFinish = holder.getView<Group>(R.id.group_left_finish)
        val groupRightFinish = holder.getView<Group>(R.id.group_right_finish)
        val groupLeftLive = holder.getView<Group>(R.id.group_left_live)
        val groupRightLive = holder.getView<Group>(R.id.group_right_live)
        val viewLeftRed = holder.getView<View>(R.id.left_red)
        val viewRightRed = holder.getView<View>(R.id.right_red)
        val imgLeft = holder.getView<CricketCircularImageView>(R.id.img_left)
        val imgRight = holder.getView<CricketCircularImageView>(R.id.img_right)
        val imgLive = holder.getView<LottieAnimationView>(R.id.img_live)
        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        val tvRightName = holder.getView<TextView>(R.id.tv_right_name)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvDes = holder.getView<TextView>(R.id.tv_des)
        val tvRunning = holder.getView<TextView>(R.id.tv_running)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val llDes = holder.getView<LinearLayout>(R.id.ll_des)
        val tvLeftScore = holder.getView<TextView>(R.id.tv_left_score)
        val tvRightScore = holder.getView<TextView>(R.id.tv_right_score)
        val tvLeftBout = holder.getView<TextView>(R.id.tv_left_bout)
        val tvRightBout = holder.getView<TextView>(R.id.tv_right_bout)
        val tvLeftScore1 = holder.getView<TextView>(R.id.tv_left_score1)
        val tvRightScore1 = holder.getView<TextView>(R.id.tv_right_score1)
        val tvLeftBout1 = holder.getView<TextView>(R.id.tv_left_bout1)
        val tvRightBout1 = holder.getView<TextView>(R.id.tv_right_bout1)
        val llStream = holder.getView<LinearLayout>(R.id.ll_stream)
        val viewTop = holder.getView<View>(R.id.view_top)
        // Names are reset to white first because the stage 2 branch dims the losing name; without
        // this, a recycled row that once showed a finished match would keep a dimmed name under
        // another stage.
        tvLeftName.setTextColor(ColorUtils.getColor(context,R.color.white))
        tvRightName.setTextColor(ColorUtils.getColor(context,R.color.white))
        // Stage values other than 0, 1 and 2 match no branch, so the groups, red markers, scores
        // and time keep whatever the recycled holder last showed.
        when(item.stage){
            0 ->{
                group1.visibility = View.GONE
                group2.visibility = View.VISIBLE
                group3.visibility = View.GONE
                viewLeftRed.visibility = View.GONE
                viewRightRed.visibility = View.GONE
                groupLeftFinish.visibility = View.GONE
                groupRightFinish.visibility = View.GONE
                groupLeftLive.visibility = View.GONE
                groupRightLive.visibility = View.GONE
                viewTop.visibility = View.GONE
                // Only an exact, case-sensitive "SHOWTIME" status becomes a clock time; any other
                // status, null included, is shown as is. Example: a start time on the current day
                // gives the cricket_today string, a line break, then the time in HH_MM_A; a start
                // time on any other day gives only the time; a null startTime gives empty text.
                tvTime.text = if (item.status == "SHOWTIME"){
                    item.startTime?.let {startTime->
                        if (DateUtil.isSameData(startTime, System.currentTimeMillis())){
                            context.getString(R.string.cricket_today) + "\n" + DateUtil.getDate(startTime, DateUtil.HH_MM_A)
                        }else{
                            DateUtil.getDate(startTime, DateUtil.HH_MM_A)
                        }
                    } ?: ""
                }else{
                    item.status
                }
            }
            1 ->{
                group1.visibility = View.VISIBLE
                group2.visibility = View.GONE
                group3.visibility = View.GONE
                groupLeftFinish.visibility = View.GONE
                groupRightFinish.visibility = View.GONE
                groupLeftLive.visibility = View.VISIBLE
                groupRightLive.visibility = View.VISIBLE
                viewTop.visibility = View.VISIBLE
                // Each side's red marker follows that team's isLive flag; a null team or a null
                // flag counts as not live.
                if (item.home?.isLive == true){
                    viewLeftRed.visibility = View.VISIBLE
                }else{
                    viewLeftRed.visibility = View.GONE
                }
                if (item.away?.isLive == true){
                    viewRightRed.visibility = View.VISIBLE
                }else{
                    viewRightRed.visibility = View.GONE
                }
                tvRunning.text = item.status
                // A missing score or scoreInfo falls back to a dash, so a team with no data shows
                // "-" over "(-)".
                tvLeftScore.text = item.home?.score ?: "-"
                tvLeftBout.text = "(" + (item.home?.scoreInfo ?: "-") + ")"
                tvRightScore.text = item.away?.score ?: "-"
                tvRightBout.text = "(" + (item.away?.scoreInfo ?: "-") + ")"
                // The status is trimmed and compared ignoring case, so " Live " or "LIVE" shows
                // the Lottie animation; a null status hides it.
                if (item.status?.trim()?.equals("live",true) == true){
                    imgLive.visibility = View.VISIBLE
                }else{
                    imgLive.visibility = View.GONE
                }
            }
            2 ->{
                group2.visibility = View.GONE
                group3.visibility = View.VISIBLE
                group1.visibility = View.GONE
                viewLeftRed.visibility = View.GONE
                viewRightRed.visibility = View.GONE
                groupLeftFinish.visibility = View.VISIBLE
                groupRightFinish.visibility = View.VISIBLE
                groupLeftLive.visibility = View.GONE
                groupRightLive.visibility = View.GONE
                viewTop.visibility = View.VISIBLE
                // Stage 2 writes to the tv_*1 score views rather than the ones stage 1 fills, so
                // both sets can sit in the layout without sharing text.
                tvLeftScore1.text = item.home?.score ?: "-"
                tvLeftBout1.text = "(" + (item.home?.scoreInfo ?: "-") + ")"
                tvRightScore1.text = item.away?.score
                tvRightBout1.text = item.away?.scoreInfo ?: "-"
                // Home is coloured as winner only when winnerTeamId equals home's id; every other
                // case colours the away name and score white and dims home with color_B3FFFFFF. If
                // winnerTeamId and home?.id are both null they compare equal, so home is shown as
                // winner.
                if (item.winnerTeamId == item.home?.id){
                    tvLeftScore1.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvLeftName.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvRightName.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                    tvRightScore1.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                }else{
                    tvRightName.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvRightScore1.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvLeftScore1.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                    tvLeftName.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                }
            }
        }

        // INVISIBLE rather than GONE keeps the stream area's space, so the row does not shift
        // between matches with and without a stream; a null hasStream counts as false.
        if (item.hasStream == true){
            llStream.visibility = View.VISIBLE
        }else{
            llStream.visibility = View.INVISIBLE
        }

        // The logo is loaded only when the circular view's inner img is non-null; the home logo,
        // ic_sport_default and 44 are all handed to ImageLoader.
        imgLeft.img?.let {
            ImageLoader.loadImage(it,context,item.home?.logo, R.drawable.ic_sport_default,44)
        }
        tvLeftName.text = item.home?.name
        imgRight.img?.let {
            ImageLoader.loadImage(it,context,item.away?.logo, R.drawable.ic_sport_default,44)
        }
        tvRightName.text = item.away?.name
        tvTitle.text = item.seriesName
        // The description row appears only for a non-empty statusText, so both null and ""
        // collapse it.
        if (item.statusText.isNullOrEmpty()){
            llDes.visibility = View.GONE
        }else{
            tvDes.text = item.statusText
            llDes.visibility = View.VISIBLE
        }

        // The date part stays empty unless both startDate and endDate are present.
        var date = ""
        val start = item.startDate
        val end = item.endDate
        if (start!=null && end!=null){
            // When DateUtil.isSameData treats the two dates as matching, only the start in
            // MM_DD_TYPE is shown; otherwise the text is start in DD, a dash, end in DD, a comma,
            // then start in MM_DD_TYPE, so the trailing month-day part always comes from the start
            // date.
            if (DateUtil.isSameData(start, end)){
                date = DateUtil.getDate(start, DateUtil.MM_DD_TYPE)
            }else{
                date = DateUtil.getDate(start, DateUtil.DD) + "-" + DateUtil.getDate(end, DateUtil.DD) + "," + DateUtil.getDate(start, DateUtil.MM_DD_TYPE)
            }
        }
        LogUtils.logVerbose("date====$date")

        // explain and the date are always joined by a comma, even when the date part is empty.
        tvDate.text = item.explain + "," + date
    }

    /**
     * Partial bind, reached when a rebind carries a payload. It calls the base overload and then
     * repeats every step of the full bind, so any change to the full bind must be copied here or
     * the two paths will draw the same row differently.
     */
    override fun convert(holder: BaseViewHolder, item: CricketHotMatchBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Logs the whole item through its string form on every partial bind.
        LogUtils.logVerbose("payloads====$item")
        val group3 = holder.getView<Group>(R.id.group_type3)
        val group2 = holder.getView<Group>(R.id.group_type2)
        val group1 = holder.getView<Group>(R.id.group_type1)
        val groupLeftFinish = holder.getView<Group>(R.id.group_left_finish)
        val groupRightFinish = holder.getView<Group>(R.id.group_right_finish)
        val groupLeftLive = holder.getView<Group>(R.id.group_left_live)
        val groupRightLive = holder.getView<Group>(R.id.group_right_live)
        val viewLeftRed = holder.getView<View>(R.id.left_red)
        val viewRightRed = holder.getView<View>(R.id.right_red)
        val imgLeft = holder.getView<CricketCircularImageView>(R.id.img_left)
        val imgRight = holder.getView<CricketCircularImageView>(R.id.img_right)
        val imgLive = holder.getView<LottieAnimationView>(R.id.img_live)
        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        val tvRightName = holder.getView<TextView>(R.id.tv_right_name)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvDes = holder.getView<TextView>(R.id.tv_des)
        // Same tv_running view as in the full bind, typed here as MarqueeTextView; only its text
        // is set.
        val tvRunning = holder.getView<MarqueeTextView>(R.id.tv_running)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val llDes = holder.getView<LinearLayout>(R.id.ll_des)
        val tvLeftScore = holder.getView<TextView>(R.id.tv_left_score)
        val tvRightScore = holder.getView<TextView>(R.id.tv_right_score)
        val tvLeftBout = holder.getView<TextView>(R.id.tv_left_bout)
        val tvRightBout = holder.getView<TextView>(R.id.tv_right_bout)
        val tvLeftScore1 = holder.getView<TextView>(R.id.tv_left_score1)
        val tvRightScore1 = holder.getView<TextView>(R.id.tv_right_score1)
        val tvLeftBout1 = holder.getView<TextView>(R.id.tv_left_bout1)
        val tvRightBout1 = holder.getView<TextView>(R.id.tv_right_bout1)
        val llStream = holder.getView<LinearLayout>(R.id.ll_stream)
        val viewTop = holder.getView<View>(R.id.view_top)
        // Reset to white for the same reason as in the full bind: the stage 2 branch below dims
        // one name.
        tvLeftName.setTextColor(ColorUtils.getColor(context,R.color.white))
        tvRightName.setTextColor(ColorUtils.getColor(context,R.color.white))
        when(item.stage){
            0 ->{
                group1.visibility = View.GONE
                group2.visibility = View.VISIBLE
                group3.visibility = View.GONE
                viewLeftRed.visibility = View.GONE
                viewRightRed.visibility = View.GONE
                groupLeftFinish.visibility = View.GONE
                groupRightFinish.visibility = View.GONE
                groupLeftLive.visibility = View.GONE
                groupRightLive.visibility = View.GONE
                viewTop.visibility = View.GONE
                tvTime.text = if (item.status == "SHOWTIME"){
                    item.startTime?.let {startTime->
                        if (DateUtil.isSameData(startTime, System.currentTimeMillis())){
                            context.getString(R.string.cricket_today) + "\n" + DateUtil.getDate(startTime, DateUtil.HH_MM_A)
                        }else{
                            DateUtil.getDate(startTime, DateUtil.HH_MM_A)
                        }
                    } ?: ""
                }else{
                    item.status
                }
            }
            1 ->{
                group1.visibility = View.VISIBLE
                group2.visibility = View.GONE
                group3.visibility = View.GONE
                groupLeftFinish.visibility = View.GONE
                groupRightFinish.visibility = View.GONE
                groupLeftLive.visibility = View.VISIBLE
                groupRightLive.visibility = View.VISIBLE
                viewTop.visibility = View.VISIBLE
                if (item.home?.isLive == true){
                    viewLeftRed.visibility = View.VISIBLE
                }else{
                    viewLeftRed.visibility = View.GONE
                }
                if (item.away?.isLive == true){
                    viewRightRed.visibility = View.VISIBLE
                }else{
                    viewRightRed.visibility = View.GONE
                }
                tvRunning.text = item.status
                tvLeftScore.text = item.home?.score ?: "-"
                tvLeftBout.text = "(" + (item.home?.scoreInfo ?: "-") + ")"
                tvRightScore.text = item.away?.score ?: "-"
                tvRightBout.text = "(" + (item.away?.scoreInfo ?: "-") + ")"
                // Same trimmed, case-insensitive "live" check as the full bind decides the
                // animation.
                if (item.status?.trim()?.equals("live",true) == true){
                    imgLive.visibility = View.VISIBLE
                }else{
                    imgLive.visibility = View.GONE
                }
            }
            2 ->{
                group2.visibility = View.GONE
                group3.visibility = View.VISIBLE
                group1.visibility = View.GONE
                viewLeftRed.visibility = View.GONE
                viewRightRed.visibility = View.GONE
                groupLeftFinish.visibility = View.VISIBLE
                groupRightFinish.visibility = View.VISIBLE
                groupLeftLive.visibility = View.GONE
                groupRightLive.visibility = View.GONE
                viewTop.visibility = View.VISIBLE
                tvLeftScore1.text = item.home?.score ?: "-"
                tvLeftBout1.text = "(" + (item.home?.scoreInfo ?: "-") + ")"
                tvRightScore1.text = item.away?.score
                tvRightBout1.text = item.away?.scoreInfo ?: "-"
                // The same winner rule applies, including the case where two null ids make home
                // the winner.
                if (item.winnerTeamId == item.home?.id){
                    tvLeftScore1.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvLeftName.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvRightName.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                    tvRightScore1.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                }else{
                    tvRightName.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvRightScore1.setTextColor(ColorUtils.getColor(context,R.color.white))
                    tvLeftScore1.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                    tvLeftName.setTextColor(ColorUtils.getColor(context,R.color.color_B3FFFFFF))
                }
            }
        }

        // As in the full bind, the stream area is hidden but keeps its space.
        if (item.hasStream == true){
            llStream.visibility = View.VISIBLE
        }else{
            llStream.visibility = View.INVISIBLE
        }

        imgLeft.img?.let {
            ImageLoader.loadImage(it,context,item.home?.logo, R.drawable.ic_sport_default,44)
        }
        tvLeftName.text = item.home?.name
        imgRight.img?.let {
            ImageLoader.loadImage(it,context,item.away?.logo, R.drawable.ic_sport_default,44)
        }
        tvRightName.text = item.away?.name
        tvTitle.text = item.seriesName
        if (item.statusText.isNullOrEmpty()){
            llDes.visibility = View.GONE
        }else{
            tvDes.text = item.statusText
            llDes.visibility = View.VISIBLE
        }

        var date = ""
        val start = item.startDate
        val end = item.endDate
        // The date line is built exactly as in the full bind, so the two overloads produce
        // identical text.
        if (start!=null && end!=null){
            if (DateUtil.isSameData(start, end)){
                date = DateUtil.getDate(start, DateUtil.MM_DD_TYPE)
            }else{
                date = DateUtil.getDate(start, DateUtil.DD) + "-" + DateUtil.getDate(end, DateUtil.DD) + "," + DateUtil.getDate(start, DateUtil.MM_DD_TYPE)
            }
        }
        LogUtils.logVerbose("date====$date")

        tvDate.text = item.explain + "," + date
    }

    companion object{
        val itemType = 0
    }
}
