package com.nornelix.daqiandy.requestBody

/** The report of a download the user started (moviedownloadhistory/add): the film and its episode. */
data class DownloadBody(val movieId: Long, val episodeId: Long)
