/*
 * Binds collection folders into rows with a title, up to three stacked cover images and a
 * selection marker, and holds an edit mode that decides whether that marker is visible.
 * toggleSelectAt flips one item's selectState and setEditStateAndRefresh changes editMode; both
 * then call notifyDataSetChanged so all visible rows rebind through convert with the new state.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import app.textspan.ColorUtils
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Collection
import com.nornelix.base.utils.LogUtils

/** 收藏 */
class CollectionAdapter(data: MutableList<Collection>) :
    BaseQuickAdapter<Collection, BaseViewHolder>(
        R.layout.rlv_collection_item,
        data
    ) {

    // 是否处于编辑模式
    var editMode: Boolean = false
    /**
     * Last position passed to toggleSelectAt, or -1 before any toggle.
     */
    var selectedPosition: Int = -1

    override fun convert(holder : BaseViewHolder, item: Collection) {

        //选中按钮
        val img_select: ImageView = holder.getView(R.id.img_select)

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when edit mode changes.
        if (editMode) {
            img_select.visibility = View.VISIBLE
        }else {
            img_select.visibility = View.INVISIBLE
        }

        LogUtils.logVerbose("item.id====" + item.id)
        img_select.isSelected = item.selectState

        holder.setText(R.id.tv_type_name, item.title)
        val img_1: ImageView = holder.getView(R.id.img1)
        val img_2: ImageView = holder.getView(R.id.img2)
        val img_3: ImageView = holder.getView(R.id.img3)

        //把最下面的图片颜色设置淡点
        img_1.setAlpha(0.6f)

        // Cover index 0 always goes to img3: two covers fill img3 and img2 and give img1 a shape
        // background, one cover leaves img2 and img1 as shapes, and any other count, including
        // null, zero or more than three, loads indices 2, 1 and 0 via getOrNull, with an empty
        // string for each missing one.
        when (item.coverImages?.size) {
            2 -> {
                ImageLoader.loadRounded(img_2, context, item.coverImages?.get(1) ?: "", 0, 0, 144, 12)
                ImageLoader.loadRounded(img_3, context, item.coverImages?.get(0) ?: "", 0, 0, 160, 12)
                img_1.setImageDrawable(ColorUtils.getDrawableCompat(context,R.drawable.shape_collection_item1_bg))
            }
            1 -> {
                ImageLoader.loadRounded(img_3, context, item.coverImages?.get(0) ?: "", 0, 0, 160, 12)
                img_2.setImageDrawable(ColorUtils.getDrawableCompat(context,R.drawable.shape_collection_item2_bg))
                img_1.setImageDrawable(ColorUtils.getDrawableCompat(context,R.drawable.shape_collection_item1_bg))
            }
            else -> {
                ImageLoader.loadRounded(img_1, context, item.coverImages?.getOrNull(2) ?: "", 5, 0, 128, 8)
                ImageLoader.loadRounded(img_2, context, item.coverImages?.getOrNull(1) ?: "", 0, 0, 144, 12)
                ImageLoader.loadRounded(img_3, context, item.coverImages?.getOrNull(0) ?: "", 5, 0, 160, 8)
            }
        }

    }

    /**
     * 切换选中状态
     */
    fun toggleSelectAt(position: Int) {
        selectedPosition = position
        // position must be a valid index into data; after the flip the whole list is rebound, not
        // just this row.
        val collection = data[selectedPosition]
        collection.selectState = !collection.selectState
        notifyDataSetChanged()
    }

    /**
     * 设置编辑状态并刷新
     */
    @JvmName("setEditState1")
    fun setEditStateAndRefresh(state: Boolean) {
        editMode = state
        notifyDataSetChanged()
    }
}
