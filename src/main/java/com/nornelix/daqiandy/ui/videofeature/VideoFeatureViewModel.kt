/*
 * Wraps two repository calls in BaseViewModel.launch and turns their results into LiveData for the
 * feature screen, sending the id as a string to both. The category is posted only when it is
 * non-null. The content is posted on every Success, falling back to an empty list.
 */
package com.nornelix.daqiandy.ui.videofeature

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.FilmCategoryBean

/** The shown category and its films. */
class VideoFeatureViewModel : BaseViewModel() {

    private val repository = FilmCategoryRepository()

    val categoryLiveData = MutableLiveData<FilmCategoryBean>()

    val contentLiveData = MutableLiveData<MutableList<CategoryHomeContent>>()

    fun getCategory(id: Long) {
        launch({
            val result = repository.fetchFilmCategory(id.toString())
            if (result is ResState.Success) {
                result.data?.let { categoryLiveData.postValue(it) }
            } else if (result is ResState.Error) {
                // An Error's message is posted to toastStr. An Error with no message posts
                // nothing.
                result.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showErrorToast = true)
    }

    fun getContent(id: Long) {
        launch({
            val map = HashMap<String, String>()
            map["categoryId"] = id.toString()
            map["page"] = "1"
            // Only the first page of 50 is requested, so a category with more films shows just its
            // first 50.
            map["size"] = "50"
            val result = repository.fetchFilmContent(map)
            if (result is ResState.Success) {
                // Null data or null rows become an empty list, which makes the screen show its
                // empty label.
                contentLiveData.postValue(result.data?.rows ?: mutableListOf())
            }
        }, showLoading = true, showErrorToast = true)
    }
}
