package com.nornelix.daqiandy.bean

/** One page of the user's film library. */
data class FilmLibraryBean(
    var rows: List<FilmLibrary>?
)
