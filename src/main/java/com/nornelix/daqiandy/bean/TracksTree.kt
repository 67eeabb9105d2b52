package com.nornelix.daqiandy.bean

/**
 * The audio tracks and the episode-level subtitles of one episode as rows of the track menu.
 * Each row keeps its source object in [TrackBean.obj].
 */
class TracksTree(episode: MovieResult.EpisodeBean) {
    val tracks: List<TrackBean>? = episode.tracks?.map {
        TrackBean(
            it.languageId ?: -1L, it.languageName ?: "", it.isDefault == true, it.isSelected == true, "", it,
            existIndividualVideo = it.existIndividualVideo, subtitles = it.subtitles
        )
    }
    val subtitles: List<TrackBean>? = episode.subtitles?.map {
        TrackBean(
            it.languageId ?: -1L, it.title ?: "", it.isDefault == true, it.isSelected == true, it.url ?: "", it,
            isAI = it.isAI
        )
    }
}
