/*
 * Lists watch-history entries in three layouts: films, series with episode progress, and single
 * episodes. Each shows a cover, a title and a watched-to time, and films and episodes also show a
 * membership badge. In edit mode each row shows a selection box (ll_select, registered for child
 * clicks). toggleSelectState flips one item's selectState, while setEditState switches the mode
 * and clears all selections. Both pass DEFAULT_PAYLOAD, so the payload overload of convert redraws
 * only the checkbox and edit area instead of the whole row.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.timeConversion
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleHistoryItem

/**
 * 历史记录多条目适配器
 */
class HistoryAdapter(data: MutableList<MultipleHistoryItem>) :
    BaseMultiItemQuickAdapter<MultipleHistoryItem, BaseViewHolder>(data) {
    /**
     * When true, both convert overloads show ll_select on every row.
     */
    private var editState = false
    /**
     * Last position given to toggleSelectState or setSelectedPosition, -1 until then; it is stored
     * and returned but not read during binding.
     */
    private var selectedPosition = -1 // Selected position
    companion object {
        val DEFAULT_PAYLOAD = 0
    }

    init {
        //多条目设置
        addItemType(0, R.layout.rlv_watch_history_film_item)
        addItemType(
            1,
            R.layout.rlv_watch_history_episode_des_item
        )
        addItemType(
            2,
            R.layout.rlv_watch_history_episode_item
        )
        addChildClickViewIds(
            R.id.ll_select
        )
    }

    override fun convert(holder: BaseViewHolder, item: MultipleHistoryItem) {
        // Branches on the ids registered with addItemType: 0 film, 1 series description, 2
        // episode.
        when (item.itemType) {
            //电影
            0 -> {
                // A null historyItem skips all content binding for the row; only the selection
                // controls below are still set.
                item.historyItem?.apply {
                    coverVerticalImage?.let {
                        ImageLoader.loadRoundImage(
                            holder.getView(R.id.img),
                            context, it,
                            width = 80
                        )
                    }
                    holder.setText(R.id.tv_name, title)
                    // Only the first country and the first tag are shown; a missing one leaves its
                    // slot empty.
                    holder.setText(R.id.tv_num, "${countries?.firstOrNull() ?: ""} / ${publishTime} / ${tags?.firstOrNull() ?: ""}")
                    // The label string goes through String.format with no arguments, then the
                    // converted watch position is appended after a space.
                    holder.setText(
                        R.id.tv_time,
                        "${
                            String.format(context.getString(R.string.detail_film_watch_to))
                        } ${seconds?.let { timeConversion(it) }}"
                    )

                    // Level 2 shows the premium badge; level 1 loads the VIP drawable but leaves
                    // the view hidden, and any other level hides it.
                    when (memberLevel) {
                        1 -> {
                            //VIP用户
                            holder.setVisible(R.id.imgPremiumVip, false)
                            ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip),context, R.drawable.ic_user_name_vip)
                        }
                        2 -> {
                            holder.setVisible(R.id.imgPremiumVip, true)
                            ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip),context, R.drawable.ic_user_name_premium_vip)

                        }
                        else ->{
                            //免费
                            holder.setVisible(R.id.imgPremiumVip, false)
                        }
                    }
                    //是否是电影婊成员
                    if(isFilmWoolUser()){
                        // Because this runs after the when, isFilmWoolUser() being true shows the
                        // premium badge whatever memberLevel chose.
                        holder.setVisible(R.id.imgPremiumVip, true)
                        ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip),context, R.drawable.ic_user_name_premium_vip)
                    }
                }

            }

            //剧集介绍
            1 -> {
                item.historyItem?.apply {
                    coverVerticalImage?.let {
                        ImageLoader.loadRoundImage(
                            holder.getView(R.id.img),
                            context, it,
                            width = 80
                        )
                    }
                    holder.setText(
                        R.id.tv_name,
                        "$title ${
                            String.format(context.getString(R.string.detail_film_number), watchNumber)}"
                    )
                    // Equal counts show the finished label with the watched episode. Otherwise,
                    // for example, updateNumber 8 and totalNumber 12 show the update text
                    // formatted with 8 beside the total text formatted with 12.
                    if (totalNumber==updateNumber){
                        holder.setText(
                            R.id.tv_num,
                            "${
                                context.getString(R.string.history_finish)} / ${
                                String.format(context.getString(R.string.detail_film_number), watchNumber)
                            }"
                        )
                    }else {
                        holder.setText(
                            R.id.tv_num,
                            "${
                                String.format(context.getString(R.string.history_update),updateNumber)} / ${
                                String.format(context.getString(R.string.detail_total_episode), totalNumber)
                            }"
                        )
                    }

                    holder.setText(R.id.tv_time,
                        "${
                            String.format(context.getString(R.string.detail_film_watch_to))
                        } ${seconds?.let { timeConversion(it) }}"
                    )
                }
            }

            //剧集
            2 -> {
                item.historyItem?.apply {
                    // Episodes use the horizontal cover at width 115, while films and series use
                    // the vertical cover at width 80.
                    coverHorizontalImage?.let {
                        ImageLoader.loadRoundImage(
                            holder.getView(R.id.img),
                            context, it,
                            width = 115
                        )
                    }
                    holder.setText(R.id.tv_name, title)
                    holder.setText(
                        R.id.tv_des,
                        "${
                            String.format(context.getString(R.string.detail_film_watch_to))
                        } ${seconds?.let { timeConversion(it) }}"
                    )

                    when (memberLevel) {
                        1 -> {
                            //VIP用户
                            holder.setVisible(R.id.imgPremiumVip, false)
                            ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip),context, R.drawable.ic_user_name_vip)
                        }
                        2 -> {
                            holder.setVisible(R.id.imgPremiumVip, true)
                            ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip),context, R.drawable.ic_user_name_premium_vip)

                        }
                        else ->{
                            //免费
                            holder.setVisible(R.id.imgPremiumVip, false)
                        }
                    }
                    //是否是电影婊成员
                    if(isFilmWoolUser()){
                        holder.setVisible(R.id.imgPremiumVip, true)
                        ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip),context, R.drawable.ic_user_name_premium_vip)
                    }
                }
            }
        }

        //编辑状态
        holder.getView<ImageView>(R.id.img_select).apply {
            isSelected=item.selectState
        }
        // These edit controls are set on every bind in both overloads, so recycled rows always
        // match the current editState and the item's selectState.
        val ll_select= holder.getView<LinearLayout>(R.id.ll_select)
        if(editState){
            ll_select.visibility= View.VISIBLE
        }else{
            ll_select.visibility= View.GONE
        }
    }

    /**
     * 只处理约定条目部分刷新
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MultipleHistoryItem,
        payloads: List<Any>
    ) {
        // With a payload such as DEFAULT_PAYLOAD, only the selection box and edit area are
        // rebound, leaving images and text untouched.
        super.convert(holder, item, payloads)
        holder.getView<ImageView>(R.id.img_select).apply {
            isSelected=item.selectState
        }
        val ll_select= holder.getView<LinearLayout>(R.id.ll_select)
        if(editState){
            ll_select.visibility= View.VISIBLE
        }else{
            ll_select.visibility= View.GONE
        }
    }

    fun getEditState(): Boolean {
        return editState
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * 单选操作
     */
    fun toggleSelectState(position: Int) {
        // position must be a valid index into data; notifyItemChanged with the payload redraws
        // only that row's checkbox.
        selectedPosition = position
        data[selectedPosition].selectState = !data[selectedPosition].selectState

        notifyItemChanged(
            position,
            DEFAULT_PAYLOAD
        )
    }

    /**
     * 设置编辑状态
     */
    @JvmName("setEditState1")
    fun setEditState(enabled:Boolean){
        // Entering or leaving edit mode always clears every selection before the rows are
        // refreshed.
        this.editState=enabled

        data.forEach {
            it.selectState=false
        }
        // The range covers the whole list with the payload, so every row updates its ll_select
        // visibility; an empty list notifies nothing.
        notifyItemRangeChanged(
            0,
            data.size,
            DEFAULT_PAYLOAD
        )
    }
}
