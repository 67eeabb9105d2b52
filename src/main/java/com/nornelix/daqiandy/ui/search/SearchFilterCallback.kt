package com.nornelix.daqiandy.ui.search

/** Receives a filter chosen outside the filter list: film type, country and language. */
interface SearchFilterCallback {
    fun applyFilter(movie: String, country: String, language: String)
}
