package com.nornelix.daqiandy.bean

/** One page of the films of an actor or director. */
data class FilmWorkerWorkBean(
    var rows: List<WorksBean>? = null
)
