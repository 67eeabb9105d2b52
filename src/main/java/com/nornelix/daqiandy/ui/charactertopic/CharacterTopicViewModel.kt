/*
 * Holds the actor info and the film list as LiveData, each filled by one launch through
 * CharacterTopicRepository and posted from the background.
 */
package com.nornelix.daqiandy.ui.charactertopic

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.FilmWorkerInfoBean
import com.nornelix.daqiandy.bean.WorksBean

/** The shown actor and their films. */
class CharacterTopicViewModel : BaseViewModel() {

    private val repository = CharacterTopicRepository()

    val infoLiveData = MutableLiveData<FilmWorkerInfoBean>()

    val worksLiveData = MutableLiveData<MutableList<WorksBean>>()

    fun getInfo(id: Long) {
        launch({
            val result = repository.getFilmWorkerInfo(id)
            if (result is ResState.Success) {
                // A success with null data posts nothing, so the header keeps what it already
                // showed.
                result.data?.let { infoLiveData.postValue(it) }
            } else if (result is ResState.Error) {
                result.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showErrorToast = true)
    }

    fun getWorks(id: Long) {
        launch({
            // Only the first page of 50 is fetched; null rows post an empty list, which shows the
            // empty view.
            val result = repository.getWorks(id, 1, 50)
            if (result is ResState.Success) {
                worksLiveData.postValue(result.data?.rows?.toMutableList() ?: mutableListOf())
            }
        }, showLoading = true, showErrorToast = true)
    }
}
