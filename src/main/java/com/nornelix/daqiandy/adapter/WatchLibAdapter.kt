/*
 * Binds WatchLib items into rlv_watch_item rows and runs a VIP countdown strip in each qualifying
 * row. The full convert fills the cover, score, title, exists-driven animation, badge, resolution
 * label and short-video heat. Rows that pass the memberLevel and expiry checks start a countdown
 * through VipFilmHelper. Its CountdownTickListener writes tick text into tv_time and hides
 * ct_premium_first when the countdown finishes. countdownTasks, keyed by adapter position, is
 * checked before a new listener is built, and the payload convert refreshes only the exists
 * animation.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.loadResImage
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WatchLib
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.watchlist.WatchlistActivity
import java.text.NumberFormat
import com.nornelix.daqiandy.member.onVipFilmListener

class WatchLibAdapter(data: MutableList<WatchLib>) : BaseQuickAdapter<WatchLib, BaseViewHolder>(R.layout.rlv_watch_item,data) {

    // 适配器位置到倒计时监听的缓存
    var countdownTasks = ArrayMap<Int, onVipFilmListener>()



    override fun convert(holder: BaseViewHolder, item: WatchLib) {

        if (item.coverVerticalImage.isNullOrEmpty()){
            holder.getView<ImageView>(R.id.img_cover).loadCommonNet(context,"")
        }else{
            holder.getView<ImageView>(R.id.img_cover).loadCommonNet(context,item.coverVerticalImage!!)
        }
        holder.setText(R.id.tv_score, item.score)


        holder.setText(R.id.tv_name, item.title)

        val imgState = holder.getView<ImageView>(R.id.img_state)
        val lavFilmListAnimation = holder.getView<com.airbnb.lottie.LottieAnimationView>(R.id.lavFilmListAnimationView)



        // Only an exists of exactly true starts the animation. Any other value shows the static
        // img_state icon.
        if (item.exists==true){
            imgState.visibility=View.GONE
            lavFilmListAnimation.visibility=View.VISIBLE


            // playAnimation is posted so it runs after this bind has made the animation view
            // visible.
            lavFilmListAnimation.post {
                lavFilmListAnimation.playAnimation()
            }
        }else{
            imgState.visibility=View.VISIBLE
            lavFilmListAnimation.visibility=View.GONE
        }



        // The badge steps run in order and the last one wins. Level 2 shows the premium badge, and
        // isFilmWoolUser forces it on. The movieType 4 branch below hides it again. Level 1 keeps
        // the view hidden while loading ic_user_name_vip.
        when(item.memberLevel){
            1->{
                holder.setVisible(R.id.imgPremiumVip,false)
                holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context,R.drawable.ic_user_name_vip)
            }
            2->{
                holder.setVisible(R.id.imgPremiumVip,true)
                holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context,R.drawable.ic_user_name_premium_vip)
            }
            else->{
                holder.setVisible(R.id.imgPremiumVip,false)
            }

        }
        if (item.isFilmWoolUser()){
            holder.setVisible(R.id.imgPremiumVip,true)
            holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context,R.drawable.ic_user_name_premium_vip)

        }


        val ctPremiumFirst = holder.getView<ConstraintLayout>(R.id.ct_premium_first)

        // The strip shows only for memberLevel 1 with a standardExpireTime that still has time
        // left against serverTime, and with a countdown hour and serverTime. In every other case
        // it is set to GONE so a recycled row does not keep a stale timer.
        if (item.memberLevel==1&&item.standardExpireTime!=null&& VipFilmHelper.getInstance().getRemainingMillis(item.standardExpireTime!!,item.serverTime)>0&&item.currentCountdownHour!=null&&item.serverTime!=null) {

            // This id becomes both the listener's watchId and the first startCountdown argument.
            // Only ticks whose tagId equals it pass the listener's check.
            val filmResourcesId = item.id?.toLong()

            if (filmResourcesId != null) {
                ctPremiumFirst.visibility=View.VISIBLE

                val timeTextView = holder.getView<TextView>(R.id.tv_time)
                // A listener cached for this position is reused as found. It keeps the tv_time and
                // ct_premium_first it was built with.
                val taskId = holder.absoluteAdapterPosition
                val filmResourcesIdLong = filmResourcesId.toLong()
                var countdownListener = countdownTasks[taskId]
                if (countdownListener==null){
                    // A new listener is tied to this holder's tv_time and ct_premium_first, so its
                    // onFinish hides this row's strip.
                    countdownListener =  CountdownTickListener(filmResourcesIdLong,timeTextView,ctPremiumFirst)
                }

                // currentCountdownHour and serverTime are checked above, and
                // currentStandardExpireTime falls back to the checked standardExpireTime.
                VipFilmHelper.getInstance().startCountdown(
                    filmResourcesIdLong, null, countdownListener,
                    VipFilmHelper.getInstance().getRemainingMillis(item.currentStandardExpireTime!!,item.serverTime),
                    WatchlistActivity::class.java.simpleName,
                    item.currentStandardExpireTime!!,
                    item.currentCountdownHour!!,
                    item.serverTime!!,
                    isNewPHone = item.isNewPHone()
                )

            }

        } else {
            ctPremiumFirst.visibility=View.GONE
        }


        val imgResolutionLabelType = holder.getView<TextView>(R.id.tv_resolution_label)
        // movieType 1 hides the resolution label even when indiaResolutionLabel is set. Other
        // types show it only for a non-empty label.
        if (item.movieType==1||item.indiaResolutionLabel.isNullOrEmpty()){
            imgResolutionLabelType.visibility=View.GONE

        }else{
            imgResolutionLabelType.visibility=View.VISIBLE
            imgResolutionLabelType.text=item.indiaResolutionLabel
        }



        // This runs after the badge steps, so hiding imgPremiumVip here overrides the memberLevel
        // and isFilmWoolUser results. The score is hidden too.
        if (item.movieType == 4) {
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.imgPremiumVip, false)
            holder.setVisible(R.id.tv_score,false)

            val formatter: NumberFormat = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = 1 // 设置保留一位小数
            // For example, heat 25,500,000 becomes 25.5 and then "25.5M", and a null heat becomes
            // "0M". The span below sizes only the trailing M.
            val formattedHeat = formatter.format(item.heat?.let { it / 1_000_000.0 } ?: 0.0)+"M"

            // 创建 SpannableString
            val spannableString = SpannableString(formattedHeat)
            spannableString.setSpan(
                AbsoluteSizeSpan(10, true), // 设置字体大小为10sp
                formattedHeat.length - 1, // 开始位置：'M' 的位置
                formattedHeat.length, // 结束位置：'M' 后面一位
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE // 设置样式
            )
            holder.setText(R.id.tv_fire_num, spannableString)
        } else {
            holder.setVisible(R.id.group_short, false)
        }

    }

    /**
     * This partial rebind only re-applies the exists-driven icon and animation. The countdown
     * strip, badge, labels and heat keep their state from the last full bind.
     */
    override fun convert(holder: BaseViewHolder, item: WatchLib, payloads: List<Any>,) {
        super.convert(holder, item, payloads)

        val imgState = holder.getView<ImageView>(R.id.img_state)
        val lavFilmListAnimation = holder.getView<LottieAnimationView>(R.id.lavFilmListAnimationView)
        if (item.exists==true){
            imgState.visibility=View.GONE
            lavFilmListAnimation.visibility=View.VISIBLE


            lavFilmListAnimation.post {
                lavFilmListAnimation.playAnimation()
            }
        }else{
            imgState.visibility=View.VISIBLE
            lavFilmListAnimation.visibility=View.GONE
        }

    }

    companion object {
        // 使用自定义常量作为payload标签
        const val PAYLOAD_TAG = "ITEM_PAYLOAD"
    }
}
