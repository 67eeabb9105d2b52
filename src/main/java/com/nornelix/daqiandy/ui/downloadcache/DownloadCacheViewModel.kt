package com.nornelix.daqiandy.ui.downloadcache

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.storage.UserStorage
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.download.DownloadTaskManager
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity

/** The current user's downloads, finished or not, from the local database. */
class DownloadCacheViewModel : BaseViewModel() {

    val filmsLiveData = MutableLiveData<List<FilmEntity>>()

    /** [finished]: the finished downloads, else the ones still running, paused, waiting or failed. */
    fun loadFilms(context: Context, finished: Boolean) {
        launch({
            val films = AppDatabase.getInstance(context).filmEntityDao().getFilmsByUser(UserStorage.getUid())
            filmsLiveData.postValue(films.filter { (it.state == DownloadTaskManager.STATE_FINISHED) == finished })
        })
    }
}
