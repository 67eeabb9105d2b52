/*
 * Binds a user's liked-video cards in a grid. Each row gets a rounded cover, a score, a member
 * badge, an optional resolution label and, for standard-member films still inside their window, a
 * countdown banner. The countdown is driven by VipFilmHelper. For each qualifying row it receives
 * a listener along with the film's expire time, server time and countdown hours, and it calls back
 * with tick text or a finish. Each listener captures the row's views at bind time and updates them
 * directly, and listenerMap is checked by adapter position before a new listener is built.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadResImage
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.LikeVideoBean
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity

class PersonalHomeAdapter(data: MutableList<LikeVideoBean>) : BaseQuickAdapter<LikeVideoBean, BaseViewHolder>(R.layout.rlv_personal_home_item, data) {
    private val listenerMap = ArrayMap<Int, onVipFilmListener>()


    /**
     * Runs on every bind, including rebinds of recycled holders, so each member-level branch sets
     * the badge's visibility explicitly rather than relying on the layout default.
     */
    override fun convert(holder: BaseViewHolder, item: LikeVideoBean) {
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        item.coverVerticalImage?.let { it ->
            imgCover.loadRoundImageNet1(
                context,
                it,
                radius = 170
            )
        }
        holder.setText(R.id.tv_score, item.score)

        // Only level 2 shows the premium badge; level 1 and any other value end with the badge
        // hidden.
        when (item.memberLevel) {
            1 -> {
                holder.getView<android.widget.ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_vip)
                holder.setVisible(R.id.imgPremiumVip, false)
            }
            2 -> {
                holder.getView<android.widget.ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_premium_vip)
                holder.setVisible(R.id.imgPremiumVip, true)

            }
            else -> {

                holder.setVisible(R.id.imgPremiumVip, false)

            }
        }
        val ct_premium_first = holder.getView<ConstraintLayout>(R.id.ct_premium_first)

        // Countdown shown for standard VIP films that have not expired yet
        if (item.memberLevel == 1 && item.standardExpireTime != null && VipFilmHelper.getInstance().getExpireTime(item.standardExpireTime!!, item.serverTime) > 0 && item.countdownHour != null && item.serverTime != null) {
            // The film's mid identifies this row to the timer helper and filters incoming ticks.
            // It is copied into filmMid so the listener keeps the value from this bind.
            if (item.mid != null) {
                val filmMid = item.mid!!
                ct_premium_first.visibility = View.VISIBLE

                var tv_time = holder.getView<TextView>(R.id.tv_time)
                // Looks up a listener cached for this adapter position. When none exists, a new
                // one is built that writes to this holder's tv_time and banner.
                var onVipFilmListener = listenerMap[holder.absoluteAdapterPosition]
                if (onVipFilmListener == null) {
                    onVipFilmListener = object : onVipFilmListener {
                        override fun onTick(millisUntilFinished: Long, timeConversion: String, mid: Long, eid: Long?) {
                            // Ticks for any other film are ignored, so a listener only updates the
                            // row of the film it was built for.
                            if (filmMid != mid) return
                            // The countdown text shows only while the user has no membership;
                            // members see the banner without the time.
                            if (VipHelper.getInstance().isNoVip) {
                                tv_time.text = timeConversion
                                tv_time.visibility = View.VISIBLE
                            } else {
                                tv_time.visibility = View.GONE
                            }

                        }

                        // When the countdown ends, the whole banner is hidden, not just the time.
                        override fun onFinish() {
                            ct_premium_first.visibility = View.GONE
                        }
                    }
                }
                // Registers the listener with the remaining time computed from standardExpireTime
                // and serverTime. eid is passed as null and the screen's class name tags the
                // registration, with the raw expire time, countdown hours and server time also
                // handed over.
                VipFilmHelper.getInstance().createTimerListener(filmMid, null, onVipFilmListener, VipFilmHelper.getInstance().getExpireTime(item.standardExpireTime!!, item.serverTime), PersonalHomePageActivity::class.java.simpleName, item.standardExpireTime!!, item.countdownHour!!, item.serverTime!!)

            }

        } else {
            // Rows failing the condition hide the banner, so a recycled holder does not keep a
            // previous film's countdown.
            ct_premium_first.visibility = View.GONE
        }
        // A null or empty label hides the view; otherwise the label text is shown.
        holder.getView<TextView>(R.id.tv_resolution_label).run {
            if (item.indiaResolutionLabel.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.indiaResolutionLabel
            }

        }
    }
}
