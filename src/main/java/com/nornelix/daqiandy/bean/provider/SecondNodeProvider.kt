/*
 * Binds an episode cell of the episode tree from its ItemNode's EpisodeBean: number, selected look
 * and download badges. Taps go to the optional FilmDetailSelectEpisodeAdapter listener; with a
 * null listener they are ignored.
 */
package com.nornelix.daqiandy.bean.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisodeAdapter

/**
 * The episode cell (type 1) under a group; a tap hands the node to the listener.
 */
class SecondNodeProvider(private val listener: FilmDetailSelectEpisodeAdapter.ItemClickListener?) : BaseNodeProvider() {
    /**
     * The cast in convert and onClick holds only if the adapter routes nothing but ItemNodes to
     * view type 1.
     */
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.item_full_episode

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val bean = (item as ItemNode).bean
        helper.setText(R.id.tvEpisodeNum, bean.number?.toString())
        // A null isSelected counts as not selected. The one flag drives the background, the number
        // and the lavEpisodeSelected view.
        val selected = bean.isSelected == true
        helper.getView<View>(R.id.rlEpisodeItemBg).isSelected = selected
        helper.getView<View>(R.id.tvEpisodeNum).isSelected = selected
        helper.setVisible(R.id.lavEpisodeSelected, selected)
        // State 2 shows img_download_pre and state 3 shows img_download_dinish; any other state,
        // including the default 0, hides both.
        helper.setGone(R.id.img_download_pre, bean.state != 2)
        helper.setGone(R.id.img_download_dinish, bean.state != 3)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        listener?.onItemClick(data as ItemNode)
    }
}
