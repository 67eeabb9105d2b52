/*
 * Shows standings as a flat list of title rows (type 0) and group rows (type 1). Each group row
 * hosts its own nested RecyclerView, filled by a CricketStandAdapter built from that item's
 * teamStats.
 */
package com.nornelix.daqiandy.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleStandGroupBean

class CricketStandGroupAdapter(data: MutableList<MultipleStandGroupBean>) : BaseMultiItemQuickAdapter<MultipleStandGroupBean, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.rlv_cricket_stand_title_item)
        addItemType(1, R.layout.rlv_cricket_stand_group_item)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleStandGroupBean) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tv_title, item.groupTitle)

                // The divider line is hidden at positions 0 and 1 and shown for every later title.
                holder.setVisible(R.id.view_line, holder.absoluteAdapterPosition > 1)
            }

            1 -> {
                val rlvTeam = holder.getView<RecyclerView>(R.id.rlv_team)

                // A null teamStats gives an empty table; a new adapter and layout manager are made
                // on every bind of this row.
                val list = item.teamStats?.toMutableList() ?: mutableListOf()
                val adapter = CricketStandAdapter(list)
                rlvTeam.layoutManager = LinearLayoutManager(context)
                rlvTeam.adapter = adapter
            }
        }
    }

}
