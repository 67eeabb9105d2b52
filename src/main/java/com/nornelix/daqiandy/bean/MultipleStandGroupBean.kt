package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the cricket standings: a group title or the group's teams, by itemType. */
class MultipleStandGroupBean(
    override val itemType: Int,
    var groupTitle: String?,
    var teamStats: List<CricketStandBean>?
) : MultiItemEntity
