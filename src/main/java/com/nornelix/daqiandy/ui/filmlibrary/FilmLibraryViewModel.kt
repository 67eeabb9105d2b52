package com.nornelix.daqiandy.ui.filmlibrary

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.FilmLibrary
import com.nornelix.daqiandy.requestBody.LibraryBody

/** Loads the films in the user's library, one page at a time. */
class FilmLibraryViewModel : BaseViewModel() {
    private val repository by lazy { FilmLibraryRepository() }

    val films = MutableLiveData<List<FilmLibrary>>()

    fun loadFilmLibrary(page: Int) {
        launch({
            val res = repository.getFilmLibrary(LibraryBody(page = page))
            if (res is ResState.Success) {
                films.postValue(res.data?.rows ?: emptyList())
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        })
    }
}
