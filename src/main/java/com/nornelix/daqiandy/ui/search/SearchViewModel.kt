package com.nornelix.daqiandy.ui.search

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

/** Search: the local keyword history (SearchActivity) and the films found for a keyword (SearchVideoFragment). */
class SearchViewModel : BaseViewModel() {
    private val repository = SearchRepository()

    val history = MutableLiveData<List<SearchHistoryEntity>>()
    val results = MutableLiveData<List<SearchKeyWord>>()

    fun loadHistory(context: Context) {
        launch({ history.postValue(repository.queryHistoryAll(context)) })
    }

    fun saveHistory(context: Context, keyword: String) {
        launch({
            repository.saveSearchHistoryLocal(context, keyword)
            history.postValue(repository.queryHistoryAll(context))
        })
    }

    fun clearHistory(context: Context) {
        launch({
            repository.clearHistory(context)
            history.postValue(emptyList())
        })
    }

    /** First page of `searchByKeyword` for [keyword]. */
    fun search(context: Context, keyword: String) {
        launch({
            val param = hashMapOf(
                "keyword" to keyword, "page" to "1", "size" to "30", "clientType" to "1",
                "packageName" to AppInfoUtils.getPackageName(context),
                "mode" to User.getUserPrivacyLockStatus().toString()
            )
            when (val res = repository.getSearchKeyWord(param)) {
                is ResState.Success -> results.postValue(res.data?.rows.orEmpty())
                is ResState.Error -> res.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showErrorToast = true)
    }

    /** Records the chosen film on the server and opens its detail screen. */
    fun onResultClick(activity: FragmentActivity?, item: SearchKeyWord) {
        item.id?.let { id -> launch({ repository.saveSearchHistory(SaveSearchHistoryBody(id)) }) }
        FilmDetailActivity.open(activity, item.id)
    }
}
