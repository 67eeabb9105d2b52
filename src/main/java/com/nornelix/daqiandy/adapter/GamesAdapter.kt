/*
 * Binds game entries to cards showing name, popularity and icon, and sizes the image from the
 * total item count. With more than two games every card gets a 110dp square image; with two or
 * fewer it gets a 172dp-wide image at a 172:110 ratio. The first card also shows a recently marker
 * whenever SettingsManager holds a nonzero recent game time.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.commentConversion
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.textspan.ImageLoader
import ads.SettingsManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.GameBean

class GamesAdapter(data: MutableList<GameBean>) :
    BaseQuickAdapter<GameBean, BaseViewHolder>(R.layout.rlv_game_item, data) {

    override fun convert(holder: BaseViewHolder, item: GameBean) {
        holder.setText(R.id.tv_game_name,item.name)

        // hot goes through commentConversion only when present; a null hot passes null as the
        // text.
        holder.setText(R.id.tv_hot,item.hot?.let { it.commentConversion() })
        val imageView = holder.getView<ImageView>(R.id.img)
        val constraintLayout = holder.getView<ConstraintLayout>(R.id.ct_root)
        // The test uses the whole data list, so crossing the two-item boundary changes a card's
        // size only when that card is rebound.
        if (data.size > 2) {
            imageView.layoutParams.width=(110 * context.resources.displayMetrics.density).toInt()
            val constraintSet = ConstraintSet()
            // The ratio is applied through a cloned ConstraintSet, so the other constraints in
            // ct_root stay as the layout defined them.
            constraintSet.clone(constraintLayout)
            constraintSet.setDimensionRatio(R.id.img,"${110}:${110}")
            constraintSet.applyTo(constraintLayout)
        }else{
            imageView.layoutParams.width=(172 * context.resources.displayMetrics.density).toInt()
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.setDimensionRatio(R.id.img,"${172}:${110}")
            constraintSet.applyTo(constraintLayout)

        }
        ImageLoader.loadPartCornerImage(imageView, context,item.icon ?: "",4, R.drawable.ic_big_img_empty, 0,true,true,true,true,true)
        val timestamp = SettingsManager.getRecentGameTime()
        // A stored time of 0 hides the marker even on the first card; every other card always
        // hides it, which also resets recycled holders.
        if (holder.absoluteAdapterPosition == 0 && timestamp !=0L) {
            holder.setVisible(R.id.tv_recently, true)
        } else {
            holder.setVisible(R.id.tv_recently, false)
        }

    }
}
