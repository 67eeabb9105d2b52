/*
 * Loads the language list once, then fetches films of the selected language 12 per request and
 * posts each page with a first-page flag plus whether the last page has arrived. selectLanguage
 * resets to page 1 and bumps a selection counter. Each request captures the page and counter
 * before it launches, so a reply for an earlier selection is dropped instead of mixing into the
 * new list. A failed later page rolls the page number back, so the next loadNextPage asks for it
 * again.
 */
package com.nornelix.daqiandy.ui.language

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmLanguageBean
import com.nornelix.daqiandy.bean.FilmLanguageItem

/** The film languages and, page by page, the films of the chosen one. */
class FilmLanguageViewModel : BaseViewModel() {
    private val languageRepo: LanguageRepo by lazy { LanguageRepo() }

    val languages: MutableLiveData<List<FilmLanguageBean>> = MutableLiveData()

    /** The films of a page and whether it is the first page. */
    val films: MutableLiveData<Pair<List<FilmLanguageItem>, Boolean>> = MutableLiveData()

    /** True once the last page has been loaded. */
    val lastPage: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 1-based; loadNextPage increments it before requesting, so the first next page is 2.
     */
    private var page = 1
    private var language: Long? = null
    private var selection = 0

    private fun baseParams(): HashMap<String, String> = hashMapOf(
        "clientType" to "1",
        "packageName" to AppInfoUtils.getPackageName(DqApplication.getContext())
    )

    fun loadLanguages() {
        launch({
            val res = languageRepo.getLanguages(baseParams())
            // A success with null data still posts, as an empty list.
            if (res is ResState.Success) languages.postValue(res.data ?: emptyList())
            else if (res is ResState.Error) toastCenterStr.postValue(res.exception.msg)
        })
    }

    fun selectLanguage(value: Long?) {
        language = value
        selection++
        page = 1
        loadFilms()
    }

    fun loadNextPage() {
        page++
        loadFilms()
    }

    private fun loadFilms() {
        // Captured now because page and selection can change while the request is in flight.
        val requested = page
        val requestedSelection = selection
        launch({
            val params = baseParams()
            // With no language chosen (null) the request carries no language parameter.
            language?.let { params["language"] = it.toString() }
            params["page"] = requested.toString()
            params["size"] = "12"
            val res = languageRepo.getListByLanguage(params)
            // Example: choose A (selection 1), then B (selection 2) before A replies; A's reply
            // sees 1 != 2 and returns, and its errors are not toasted either.
            if (requestedSelection != selection) return@launch
            if (res is ResState.Success) {
                val bean = res.data
                films.postValue(Pair(bean?.rows ?: emptyList(), requested == 1))
                // Example: pages 3 and page 3 gives true; a null bean gives 0 <= 0, also true.
                lastPage.postValue((bean?.pages ?: 0) <= (bean?.page ?: 0))
            } else if (res is ResState.Error) {
                toastCenterStr.postValue(res.exception.msg)
                if (requested > 1) page--
            }
        })
    }
}
