/*
 * Binds WatchCollection items into rlv_watch_item rows. The full convert sets the cover, the
 * title, an animation or state icon from status, the membership badge, the resolution label and,
 * for movieType 4, a short-video heat count. tv_score and R.id.view are always hidden. The payload
 * convert repeats only the status step, so a partial refresh toggles the animation without
 * touching the other views.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WatchCollection
import java.text.NumberFormat

class WatchCollectionAdapter(data: MutableList<WatchCollection>) : BaseQuickAdapter<WatchCollection, BaseViewHolder>(R.layout.rlv_watch_item,data) {


    override fun convert(holder: BaseViewHolder, item: WatchCollection) {



        // A null or empty cover is passed to loadCommonNet as an empty string, so the non-null
        // assertion below is reached only when there is a value.
        if (item.coverImage.isNullOrEmpty()){
            holder.getView<ImageView>(R.id.img_cover).loadCommonNet(context,"")
        }else{
            holder.getView<ImageView>(R.id.img_cover).loadCommonNet(context,item.coverImage!!)
        }

        holder.setVisible(R.id.tv_score,false)
        holder.setVisible(R.id.view,false)
        holder.setText(R.id.tv_name, item.title)


        val imgState = holder.getView<ImageView>(R.id.img_state)
        val lavFilmListAnimation = holder.getView<com.airbnb.lottie.LottieAnimationView>(R.id.lavFilmListAnimationView)


        // With status 1 the Lottie animation replaces img_state. Any other status shows the icon
        // and hides the animation.
        if (item.status==1){
            imgState.visibility=View.GONE
            lavFilmListAnimation.visibility=View.VISIBLE


            // post queues playAnimation on the view's message queue, so it runs after this bind
            // has finished setting visibility.
            lavFilmListAnimation.post {
                lavFilmListAnimation.playAnimation()
            }

        }else{
            imgState.visibility=View.VISIBLE
            lavFilmListAnimation.visibility=View.GONE
        }


        // These badge steps run in order and later ones win. Level 2 shows the premium badge, and
        // isFilmWoolUser forces it on. movieType 4 below hides it again. Level 1 keeps the view
        // hidden while loading ic_user_name_vip into it.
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

        val imgResolutionLabelType = holder.getView<TextView>(R.id.tv_resolution_label)
        if (item.indiaResolutionLabel.isNullOrEmpty()){
            imgResolutionLabelType.visibility=View.GONE

        }else{
            imgResolutionLabelType.visibility=View.VISIBLE
            imgResolutionLabelType.text=item.indiaResolutionLabel
        }

        if (item.movieType == 4) {
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.imgPremiumVip, false)
            holder.setVisible(R.id.tv_score,false)

            val formatter: NumberFormat = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = 1 // 设置保留一位小数
            // heat is shown in millions with at most one fraction digit in the default locale. For
            // example 1,234,567 becomes 1.234567 and then "1.2M". A null heat gives "0M".
            val formattedHeat = formatter.format(item.heat?.let { it / 1_000_000.0 } ?: 0.0)+"M"

            // 创建 SpannableString
            val spannableString = SpannableString(formattedHeat)
            // The start index length - 1 always falls on the appended M. For "1.2M" the span
            // covers index 3 to 4.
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
     * This partial rebind refreshes only img_state and the animation from status. Cover, badges,
     * labels and heat stay as the full bind left them.
     */
    override fun convert(holder: BaseViewHolder, item: WatchCollection, payloads: List<Any>,) {
        super.convert(holder, item, payloads)


        val imgState = holder.getView<ImageView>(R.id.img_state)
        val lavFilmListAnimation = holder.getView<com.airbnb.lottie.LottieAnimationView>(R.id.lavFilmListAnimationView)


        if (item.status==1){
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
