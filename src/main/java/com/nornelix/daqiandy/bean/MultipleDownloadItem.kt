package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.nornelix.daqiandy.room.entity.FilmEntity

/**
 * A row of the download list. Group rows (type 4) carry the episode count (totalSiz), the bytes
 * on the device (localTotalSiz) and the language of the first episode.
 */
class MultipleDownloadItem(
    override var itemType: Int,
    var filmEntity: FilmEntity?,
    var totalSiz: Int = 0,
    var localTotalSiz: Long = 0L,
    var languageName: String? = null,
) : MultiItemEntity {
    var selectState: Boolean = false
}
