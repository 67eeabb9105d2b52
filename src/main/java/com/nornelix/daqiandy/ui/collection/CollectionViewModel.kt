package com.nornelix.daqiandy.ui.collection

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.Collection
import com.nornelix.daqiandy.requestBody.CollectionDeleteBody
import com.nornelix.daqiandy.requestBody.PageSizeBody

/** Loads the user's collections one page at a time, and deletes the ones chosen in edit mode. */
class CollectionViewModel : BaseViewModel() {
    private val repository by lazy { CollectionRepository() }

    /** Every collection loaded so far, page after page. */
    val collections = MutableLiveData<List<Collection>>()
    private val loaded = mutableListOf<Collection>()
    private var page = 0
    private var hasMore = true
    private var loading = false

    /** Page 1 starts the list again; a later page is added to it, while the last page was full. */
    fun loadCollections(page: Int) {
        if (loading || (page > 1 && !hasMore)) return
        loading = true
        launch({
            val body = PageSizeBody(page)
            val res = repository.getCollectionList(body)
            if (res is ResState.Success) {
                val rows = res.data?.rows.orEmpty()
                if (page == 1) loaded.clear()
                loaded.addAll(rows.filter { row -> loaded.none { it.id == row.id } })
                this@CollectionViewModel.page = page
                hasMore = rows.size >= body.size
                collections.postValue(loaded.toList())
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        }, { toastStr.postValue(it.msg) }, { loading = false })
    }

    /** The next page, at the end of the list. */
    fun loadMore() = loadCollections(page + 1)

    /** Deletes [selected] from the collections; the list drops them once the server has. */
    fun deleteCollections(selected: List<Collection>) {
        val ids = selected.mapNotNull { it.id }
        if (ids.isEmpty()) return
        launch({
            val res = repository.deleteCollections(CollectionDeleteBody(ids))
            if (res is ResState.Success) {
                loaded.removeAll { it.id in ids }
                collections.postValue(loaded.toList())
                // The server's pages moved up by the deleted ones: the next page is asked again
                // from the one that now holds the first collection not shown.
                page = loaded.size / PageSizeBody(1).size
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        })
    }
}
