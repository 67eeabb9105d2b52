package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the watch history list: type 0 a film, 1 an episode summary, 2 a single episode.
 */
class MultipleHistoryItem(
    override val itemType: Int,
    var historyItem: WatchHistoryBean?,
) : MultiItemEntity {
    var selectState: Boolean = false
}
