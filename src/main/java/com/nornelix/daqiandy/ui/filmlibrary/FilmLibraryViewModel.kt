package com.nornelix.daqiandy.ui.filmlibrary

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmLibrary
import com.nornelix.daqiandy.requestBody.LibraryBody
import com.nornelix.daqiandy.requestBody.LibraryDeleteBody

/** Loads the films in the user's library one page at a time, and deletes the ones chosen in edit mode. */
class FilmLibraryViewModel : BaseViewModel() {
    private val repository by lazy { FilmLibraryRepository() }

    /** Every film loaded so far, page after page. */
    val films = MutableLiveData<List<FilmLibrary>>()
    private val loaded = mutableListOf<FilmLibrary>()
    private var page = 0
    private var hasMore = true
    private var loading = false

    /** Page 1 starts the list again; a later page is added to it, while the last page was full. */
    fun loadFilmLibrary(page: Int) {
        if (loading || (page > 1 && !hasMore)) return
        loading = true
        launch({
            val body = LibraryBody(page = page)
            val res = repository.getFilmLibrary(body)
            if (res is ResState.Success) {
                val rows = res.data?.rows.orEmpty()
                if (page == 1) loaded.clear()
                loaded.addAll(rows.filter { row -> loaded.none { it.id == row.id } })
                this@FilmLibraryViewModel.page = page
                hasMore = rows.size >= body.size
                films.postValue(loaded.toList())
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        }, { toastStr.postValue(it.msg) }, { loading = false })
    }

    /** The next page, at the end of the list. */
    fun loadMore() = loadFilmLibrary(page + 1)

    /** Takes [selected] out of the library; the list drops them once the server has. */
    fun deleteFilms(selected: List<FilmLibrary>) {
        val ids = selected.mapNotNull { it.id }
        if (ids.isEmpty()) return
        launch({
            val res = repository.deleteLibrary(LibraryDeleteBody(ids, AppInfoUtils.getPackageName(DqApplication.getInstance())))
            if (res is ResState.Success) {
                loaded.removeAll { it.id in ids }
                films.postValue(loaded.toList())
                // The server's pages moved up by the deleted films: the next page is asked again
                // from the one that now holds the first film not shown.
                page = loaded.size / LibraryBody().size
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        })
    }
}
