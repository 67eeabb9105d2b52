/*
 * Every bind gives a group row its title and a new five-column grid over a copy of the group's
 * episodes; a tap in that grid passes the tapped child item to the optional listener.
 */
package com.nornelix.daqiandy.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.provider.EpisodeExpBean
import java.io.Serializable

/**
 * Long episode lists as range groups, each a title over a grid of its episodes; a tapped
 * episode's bean goes to the listener.
 */
class FilmDetailSelectEpisode2Adapter(list: MutableList<EpisodeExpBean>, private val listener: OnICheckListener?) :
    BaseQuickAdapter<EpisodeExpBean, BaseViewHolder>(R.layout.rlv_episode_group_item, list) {

    interface OnICheckListener {
        fun itemSetOnClick(bean: Serializable?)
    }

    override fun convert(holder: BaseViewHolder, item: EpisodeExpBean) {
        holder.setText(R.id.tv_title, item.title)
        val childAdapter = FilmDetailSelectEpisode2ChildAdapter(item.list.toMutableList())
        childAdapter.setOnItemClickListener { _, _, position ->
            listener?.itemSetOnClick(childAdapter.getItem(position))
        }
        val rlv = holder.getView<RecyclerView>(R.id.rlv_episodes)
        // The holder is reused for other groups, so both layout manager and adapter are replaced
        // on each bind.
        rlv.layoutManager = GridLayoutManager(context, 5)
        rlv.adapter = childAdapter
    }
}
