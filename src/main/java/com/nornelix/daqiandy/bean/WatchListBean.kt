package com.nornelix.daqiandy.bean

/** A row of the mine page's library strip: type 1 a film, type 0 the closing entry. */
data class WatchListBean(
    var type: Int,
    var data: FilmLibrary?
)
