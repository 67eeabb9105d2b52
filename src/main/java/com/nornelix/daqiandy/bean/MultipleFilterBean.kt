package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the filter list: type 1 holds the condition groups, type 2 is the loading / no-more
 * row, type 3 holds one row of films.
 */
class MultipleFilterBean(
    override val itemType: Int,
    var conditions: MutableList<SearchConditionBean>? = null,
    var films: MutableList<SearchConditionFilm>? = null,
) : MultiItemEntity
