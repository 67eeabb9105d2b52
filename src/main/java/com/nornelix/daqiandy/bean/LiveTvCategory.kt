package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.room.entity.LiveTvHistoryEntity

/**
 * A live-TV category: its id and name. Local categories (history) carry their own channels;
 * selected, icon and sort are passed by the live TV view model and kept as given.
 */
data class LiveTvCategory(
    var channels: MutableList<Channel>?,
    var id: Long?,
    var name: String?,
    var selected: Boolean,
    var icon: String?,
    var sort: Int?
) {
    /** Fills [channels] from the locally stored channel history. */
    fun getChannelList(list: List<LiveTvHistoryEntity>) {
        channels = list.map { Channel(it.id, it.name, it.coverImage, it.categoryId, it.memberOnly) }.toMutableList()
    }
}
