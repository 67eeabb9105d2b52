/*
 * Starts local playback of a film after a one second pause, then wires the player listener and
 * track button. It reloads subtitles and the film list using the entity's ids.
 */
package com.nornelix.daqiandy.ui.localplay

import com.nornelix.daqiandy.databinding.ActivityLocalPlayBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import kotlinx.coroutines.delay

internal suspend fun LocalPlayActivity.playAfterDelay(filmEntity: FilmEntity){
    // The delay is cancellable, so cancelling the coroutine here skips playback and every later
    // step.
    delay(1000)
    viewModel.playLocalFilm(filmEntity)

    (binding as ActivityLocalPlayBinding).lpPlayer.setJzVideoListener(jzVideoListener)
    (binding as ActivityLocalPlayBinding).lpPlayer.checkSelectTrackVisibility(filmEntity)

    viewModel.refreshSubtitles(this,filmEntity.userId,filmEntity.movieId,filmEntity.type,filmEntity.episodeId)

    viewModel.fetchFilmList(this,filmEntity.userId,filmEntity.movieId)
}
