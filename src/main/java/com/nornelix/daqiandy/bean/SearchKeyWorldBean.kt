/*
 * Holds highlighted movie and worker matches, suggestion words, and the start and end tags that
 * mark highlights.
 */
package com.nornelix.daqiandy.bean

data class SearchKeyWorldBean(
    var highLightEndTag: String?,
    var highLightStartTag: String?,
    var movies: MutableList<HighLightBean>?,
    var movieWorkers: MutableList<HighLightBean>?,
    var suggestionWords: MutableList<String>?
)
