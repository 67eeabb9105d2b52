/*
 * Drives the filter tab. setFilterList loads the rows and clears the chosen conditions and tags
 * once each time refreshEnabled is set. Each condition row builds a GroupAdapter over the shown
 * groups and a ConditionAdapter per group; a tap reaches onConditionClick, which updates the
 * shared selected map and tags, refreshes the header TagLayout and tells both listeners. Removing
 * a tag in the header reaches tagChangeListener, which calls removeTag or clearTags; these reset
 * the choice and rebind the condition rows. Condition taps are dropped while loading is disabled.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DeviceInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadResImage
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleFilterBean
import com.nornelix.daqiandy.bean.SearchCondition
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilm
import com.nornelix.daqiandy.bean.SearchConditionTag
import com.nornelix.daqiandy.ui.search.SearchFilterCallback
import com.nornelix.daqiandy.widgets.TagLayout

/**
 * The filter tab list: the condition groups (type 1), the loading / no-more row (type 2) and one
 * grid of films per loaded page (type 3). Choosing an item other than a group's first turns it into
 * a tag; removing a tag sets its group back to the first item.
 */
class FilterAdapter(
    data: MutableList<MultipleFilterBean>,
    private val conditionListener: OnConditionSelectListener,
    private val movieFilterListener: OnMovieFilterListener,
    private val tagListener: OnTagListener,
    val searchFilterCallback: SearchFilterCallback
) : BaseMultiItemQuickAdapter<MultipleFilterBean, BaseViewHolder>(data) {

    /**
     * selectPosition is the item's position within its group; list is the full group list, folded
     * groups included.
     */
    interface OnConditionSelectListener {
        fun onConditionSelected(item: SearchCondition, selectPosition: Int, list: List<SearchConditionBean>)
    }

    interface OnMovieFilterListener {
        fun onFilterChanged(movie: String, country: String, language: String)
        fun onFilmClick(bean: SearchConditionFilm)
    }

    /**
     * Each call receives a copy of the tags, so the listener cannot change the adapter's list;
     * onAddTag also fires when choosing a group's first item removes that group's tag.
     */
    interface OnTagListener {
        fun onTagRemoved(tag: SearchConditionTag?, tagList: List<SearchConditionTag>)
        fun onClearAll()
        fun onAddTag(tagList: List<SearchConditionTag>)
    }

    companion object {
        const val TYPE_CONDITION = 1
        const val TYPE_LOADING = 2
        const val TYPE_FILM = 3
    }

    /** When true, the next list given to setFilterList starts with no conditions chosen. */
    var refreshEnabled = true

    /** Height of the condition rows; past it the fragment shows its own tag bar. */
    var titleScrollThreshold = 0
        /**
         * Set from the measured condition row after layout; it stays 0 until the first
         * measurement.
         */
        private set

    /** False while a request runs; condition taps are ignored until it is back. */
    private var loadMoreEnabled = true
    private var showTitle = false
    /**
     * One flag for every condition row: when folded, groups marked hide are left out, and the
     * more-filters button flips it.
     */
    private var expanded = false
    /**
     * Replaced on each bind of a condition row; every groupPosition in selected and tags is an
     * index into this full list, not into the filtered one.
     */
    private var groups: List<SearchConditionBean> = emptyList()

    /** Chosen item per group, by group position; a missing group is at its first item. */
    private val selected = mutableMapOf<Int, Int>()
    private val tags = mutableListOf<SearchConditionTag>()
    private var headerTagLayout: TagLayout? = null

    /** A tag removed from a tag bar comes here; null means none are left. */
    var tagChangeListener: TagLayout.OnTagChangeListener? = object : TagLayout.OnTagChangeListener {
        override fun onTagRemoved(item: SearchConditionTag?, tagList: Int?) {
            // The default routes a null item to clearTags and any other item to removeTag;
            // replacing this property replaces both paths.
            if (item == null) clearTags() else removeTag(item)
        }
    }

    init {
        addItemType(TYPE_CONDITION, R.layout.rlv_filter_condition_item)
        addItemType(TYPE_LOADING, R.layout.rlv_filter_condition_film_empty_item)
        addItemType(TYPE_FILM, R.layout.rlv_filter_condition_film_item)
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /** True shows the no-more text in the loading row instead of the progress bar. */
    fun setShowTitle(show: Boolean) {
        if (showTitle == show) return
        showTitle = show
        data.forEachIndexed { i, bean ->
            if (bean.itemType == TYPE_LOADING) notifyItemChanged(i + headerLayoutCount)
        }
    }

    fun setFilterList(list: List<MultipleFilterBean>) {
        // The reset runs once per set flag: afterwards the flag is false, so later pages keep the
        // choices until the caller sets it true again.
        if (refreshEnabled) {
            selected.clear()
            tags.clear()
            refreshEnabled = false
        }
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleFilterBean) {
        when (holder.itemViewType) {
            TYPE_CONDITION -> bindConditions(holder, item)
            TYPE_LOADING -> {
                // When showTitle is true, both loading views hide; when it is false, only the
                // no-more text hides.
                holder.setGone(R.id.ll_loading, showTitle)
                holder.setGone(R.id.progressBar1, showTitle)
                holder.setGone(R.id.tipTextView, !showTitle)
                holder.setText(R.id.tipTextView, R.string.filter_no_more_films)
            }
            TYPE_FILM -> {
                val rlvFilm = holder.getView<RecyclerView>(R.id.rlv_film)
                // A new grid adapter is made on each bind, with four columns on a tablet and three
                // otherwise.
                rlvFilm.layoutManager = GridLayoutManager(context, if (DeviceInfo.isTablet(context)) 4 else 3)
                rlvFilm.adapter = FilmAdapter(item.films ?: mutableListOf())
            }
        }
    }

    private fun bindConditions(holder: BaseViewHolder, item: MultipleFilterBean) {
        groups = item.conditions ?: emptyList()
        // Folded, the groups marked "hide" stay out of the list.
        val shown = groups.filter { expanded || it.optionType != SearchConditionBean.OPTION_TYPE_HIDE }
        val rlvCondition = holder.getView<RecyclerView>(R.id.ll_condition)
        rlvCondition.layoutManager = LinearLayoutManager(context)
        rlvCondition.adapter = GroupAdapter(shown.toMutableList())
        holder.getView<ImageView>(R.id.img_filter).isSelected = expanded
        holder.getView<View>(R.id.ll_more_filters).setOnClickListener {
            expanded = !expanded
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        headerTagLayout = holder.getView<TagLayout>(R.id.tagLayout).also {
            it.setTagsData(tags)
            it.setOnTagChangeListener(object : TagLayout.OnTagChangeListener {
                override fun onTagRemoved(item: SearchConditionTag?, tagList: Int?) {
                    // A null or below-1 count is passed on as a null tag, which the default
                    // tagChangeListener treats as clearing all tags.
                    tagChangeListener?.onTagRemoved(if ((tagList ?: 0) < 1) null else item, tagList)
                }
            })
        }
        // The height is read in a posted task, so it is taken after layout and not from the
        // unmeasured view during binding.
        holder.itemView.post { titleScrollThreshold = holder.itemView.height }
    }

    private fun onConditionClick(groupPosition: Int, position: Int, condition: SearchCondition) {
        // A missing entry counts as position 0, so tapping a group's first item before any choice
        // does nothing.
        if (!loadMoreEnabled || (selected[groupPosition] ?: 0) == position) return
        selected[groupPosition] = position
        tags.removeAll { it.parentPosition == groupPosition }
        // Position 0 adds no tag: for example, choosing item 2 of group 1 adds a tag with
        // parentPosition 1, and choosing item 0 afterwards stores 0 and only removes that tag.
        if (position > 0) {
            tags.add(SearchConditionTag(SearchConditionTag.TYPE_DATA, data = condition, parentPosition = groupPosition))
        }
        headerTagLayout?.setTagsData(tags)
        tagListener.onAddTag(tags.toList())
        conditionListener.onConditionSelected(condition, position, groups)
    }

    private fun removeTag(tag: SearchConditionTag) {
        tags.remove(tag)
        val groupPosition = tag.parentPosition
        // Removing the entry makes the group show its first item as chosen again.
        if (groupPosition != null) selected.remove(groupPosition)
        headerTagLayout?.setTagsData(tags)
        notifyConditionsChanged()
        tagListener.onTagRemoved(tag, tags.toList())
        // Then the group's first item is reported at position 0; with no group position, no such
        // group or no items, nothing is reported.
        val first = groups.getOrNull(groupPosition ?: -1)?.items?.firstOrNull() ?: return
        conditionListener.onConditionSelected(first, 0, groups)
    }

    /**
     * Unlike removeTag, this reports no condition change, only onClearAll.
     */
    private fun clearTags() {
        selected.clear()
        tags.clear()
        headerTagLayout?.setTagsData(tags)
        notifyConditionsChanged()
        tagListener.onClearAll()
    }

    private fun notifyConditionsChanged() {
        data.forEachIndexed { i, bean ->
            if (bean.itemType == TYPE_CONDITION) notifyItemChanged(i + headerLayoutCount)
        }
    }

    /** One condition group: a row of its items. */
    inner class GroupAdapter(list: MutableList<SearchConditionBean>) :
        BaseQuickAdapter<SearchConditionBean, BaseViewHolder>(R.layout.rlv_search_condition_parent_item, list) {
        override fun convert(holder: BaseViewHolder, item: SearchConditionBean) {
            val rlvCondition = holder.getView<RecyclerView>(R.id.rlv_condition)
            rlvCondition.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The identity lookup gives the group's index in the full groups list, which is the
            // key that selected and tags use.
            rlvCondition.adapter = ConditionAdapter(groups.indexOfFirst { it === item }, item.items ?: mutableListOf())
        }
    }

    inner class ConditionAdapter(private val groupPosition: Int, list: MutableList<SearchCondition>) :
        BaseQuickAdapter<SearchCondition, BaseViewHolder>(R.layout.rlv_search_condition_item, list) {
        override fun convert(holder: BaseViewHolder, item: SearchCondition) {
            // The binding position is compared with the stored choice, and a missing entry means
            // 0, so a group with no choice highlights its first item.
            val position = holder.bindingAdapterPosition
            val imgType = holder.getView<ImageView>(R.id.img_type)
            val imageOnly = item.onlyShowImg == true && !item.coverImage.isNullOrEmpty()
            imgType.visibility = if (imageOnly) View.VISIBLE else View.GONE
            if (imageOnly) imgType.loadRoundImageNet1(context, item.coverImage)
            holder.setGone(R.id.tv_name, imageOnly)
            holder.setGone(R.id.imgVip, true)
            holder.setGone(R.id.tv_name_txt_type, true)
            holder.setText(R.id.tv_name, item.name)
            val isSelected = (selected[groupPosition] ?: 0) == position
            holder.itemView.isSelected = isSelected
            holder.getView<TextView>(R.id.tv_name)
                .setTextColor(context.getCompatColor(if (isSelected) R.color.color_FFE291 else R.color.color_92929B))
            holder.itemView.setOnClickListener {
                onConditionClick(groupPosition, holder.bindingAdapterPosition, item)
                // Inside ConditionAdapter this call resolves to that adapter, so only this group's
                // row redraws to move the highlight.
                notifyDataSetChanged()
            }
        }
    }

    /** The films of one loaded page. */
    inner class FilmAdapter(list: MutableList<SearchConditionFilm>) :
        BaseQuickAdapter<SearchConditionFilm, BaseViewHolder>(R.layout.rlv_flim_recommend_item, list) {
        init {
            setOnItemClickListener { _, _, position -> movieFilterListener.onFilmClick(getItem(position)) }
        }

        override fun convert(holder: BaseViewHolder, item: SearchConditionFilm) {
            holder.getView<ImageView>(R.id.img).loadRoundImageNet1(context, item.coverVerticalImage ?: "", radius = 110)
            holder.setText(R.id.tv_score, item.score?.toString() ?: "")
            holder.setText(R.id.tv_name, item.title)
            holder.setText(R.id.tv_season, item.seasonDescription)
            holder.setGone(R.id.tvUnlock, item.unlockPlayback != true)
            val languages = item.languages
            // The language label hides when the unlock label shows or there are no languages; for
            // example, one language shows its name, and two show the flim_languags_tip string.
            holder.setGone(R.id.tvLanguage, item.unlockPlayback == true || languages.isNullOrEmpty())
            if (!languages.isNullOrEmpty()) {
                holder.setText(
                    R.id.tvLanguage,
                    if (languages.size > 1) context.getString(R.string.flim_languags_tip) else languages[0]
                )
            }
            // These badges are always hidden in this grid.
            holder.setGone(R.id.tvHd, true)
            holder.setGone(R.id.tvDub, true)
            holder.setGone(R.id.ct_premium_first, true)
            holder.setGone(R.id.tv_resolution_label, true)
            holder.setGone(R.id.group_short, true)
            // As in the other film grids, only level 2 shows its badge.
            holder.setGone(R.id.imgPremiumVip, item.memberLevel != 2)
            if (item.memberLevel == 2) {
                // The badge image is loaded only when level 2 makes it visible.
                holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_premium_vip)
            }
        }
    }
}
