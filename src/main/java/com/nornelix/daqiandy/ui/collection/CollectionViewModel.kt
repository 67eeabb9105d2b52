package com.nornelix.daqiandy.ui.collection

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.Collection
import com.nornelix.daqiandy.requestBody.PageSizeBody

/** Loads the user's collections, one page at a time. */
class CollectionViewModel : BaseViewModel() {
    private val repository by lazy { CollectionRepository() }

    val collections = MutableLiveData<List<Collection>>()

    fun loadCollections(page: Int) {
        launch({
            val res = repository.getCollectionList(PageSizeBody(page))
            if (res is ResState.Success) {
                collections.postValue(res.data?.rows ?: emptyList())
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        })
    }
}
