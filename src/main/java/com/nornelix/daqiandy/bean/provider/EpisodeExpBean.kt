package com.nornelix.daqiandy.bean.provider

import com.nornelix.daqiandy.bean.MovieResult

/**
 * A range title ("1-100") with the episodes it holds.
 */
data class EpisodeExpBean(val title: String, val list: List<MovieResult.EpisodeBean>)
