/*
 * Shows first-recharge offers in one of three layouts chosen by item type, loading each offer's
 * image with Glide. A single selectedPosition, set from outside through setSelectedPosition,
 * drives both the highlight in convert and the value getSelectedDays returns. Setting it redraws
 * every row, so the old and new choices both update. Type 1 cards also grow when selected, type 3
 * cards only toggle their selected state, and type 2 cards have no selection look.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.textspan.ImageLoader
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleFirstRechargeItem

class FirstRechargeAdapter(data: MutableList<MultipleFirstRechargeItem>) :
    BaseMultiItemQuickAdapter<MultipleFirstRechargeItem, BaseViewHolder>(data) {
    /**
     * -1 means nothing is chosen; any other value is an adapter position, compared with
     * holder.absoluteAdapterPosition and used to look up the item in getSelectedDays.
     */
    private var selectedPosition = -1 // Selected position
    companion object {
        val DEFAULT_PAYLOAD = 0
    }

    /**
     * Types 1, 2 and 3 are the ids convert switches on through holder.itemViewType, so the two
     * lists must stay in step.
     */
    init {
        //多条目设置
        addItemType(1, R.layout.rlv_first_recharge_multi_item)
        addItemType(
            2,
            R.layout.rlv_first_recharge_one_item
        )
        addItemType(
            3,
            R.layout.rlv_first_recharge_one_select_item
        )
    }

    override fun convert(holder: BaseViewHolder, item: MultipleFirstRechargeItem) {
        when (holder.itemViewType) {
            1 -> {
                val imageView = holder.getView<ImageView>(R.id.img)
                val view = holder.getView<FrameLayout>(R.id.item_view)
                val selectedView= holder.getView<ImageView>(R.id.iv_selected_view)
                Glide.with(context).load(item.discountInfosBean.img).into(imageView)
                // Selected cards widen from 108dp to 126dp and their image grows from 120dp to
                // 140dp tall, scaled by display density; at density 3.0 the width goes from 324 to
                // 378 px.
                if (selectedPosition == holder.absoluteAdapterPosition) {
                    view.isSelected = true
                    selectedView.visibility = View.VISIBLE
                    val layoutParams = view.layoutParams
                    layoutParams.width = (126 * context.resources.displayMetrics.density).toInt()
                    view.layoutParams = layoutParams
                    val layoutParams2 = imageView.layoutParams
                    layoutParams2.height = (140 * context.resources.displayMetrics.density).toInt()
                    imageView.layoutParams = layoutParams2
                } else {
                    view.isSelected = false
                    selectedView.visibility = View.GONE
                    val layoutParams = view.layoutParams
                    layoutParams.width = (108 * context.resources.displayMetrics.density).toInt()
                    view.layoutParams = layoutParams
                    val layoutParams2 = imageView.layoutParams
                    layoutParams2.height = (120 * context.resources.displayMetrics.density).toInt()
                    imageView.layoutParams = layoutParams2
                }
            }

            2 -> {
                val imageView = holder.getView<ImageView>(R.id.img)
                ImageLoader.loadCornerImage(imageView, context, item.discountInfosBean.img,8,R.drawable.ic_big_img_empty, 322)
                Glide.with(context).load(item.discountInfosBean.img).into(imageView)
            }

            3 -> {
                val imageView = holder.getView<ImageView>(R.id.img)
                val view = holder.getView<View>(R.id.root)
                Glide.with(context).load(item.discountInfosBean.img).into(imageView)
                if (selectedPosition == holder.absoluteAdapterPosition) {
                    view.isSelected = true
                } else {
                    view.isSelected = false
                }

            }
        }
    }

    /**
     * Returns 0 when nothing is selected or the selected offer has no days; otherwise it reads
     * days from the item at selectedPosition, which must still be in range of the data.
     */
    fun getSelectedDays(): Int {
        if (selectedPosition == -1) {
            return 0
        } else{
           val item = getItem(selectedPosition)
            return item.discountInfosBean.days ?: 0
        }
    }

    /**
     * notifyDataSetChanged rebinds every row rather than only the two affected, so convert
     * re-checks selection everywhere.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
