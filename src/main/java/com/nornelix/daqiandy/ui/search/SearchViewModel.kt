package com.nornelix.daqiandy.ui.search

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.bean.SearchWorkerKeyWord
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity

/**
 * Search: the local keyword history, the hot-search rank and the AI search (SearchActivity), and the films or actors
 * found for a keyword (SearchVideoFragment).
 */
class SearchViewModel : BaseViewModel() {
    private val repository = SearchRepository()

    val history = MutableLiveData<List<SearchHistoryEntity>>()
    val results = MutableLiveData<List<SearchKeyWord>>()
    val actors = MutableLiveData<List<SearchWorkerKeyWord>>()
    val rank = MutableLiveData<List<FilmRankBean>>()
    val aiResults = MutableLiveData<List<SearchKeyWord>>()

    fun loadHistory(context: Context) {
        launch({ history.postValue(repository.queryHistoryAll(context)) })
    }

    fun saveHistory(context: Context, keyword: String) {
        launch({
            // A keyword searched before moves to the top instead of standing twice.
            repository.queryHistory(context, keyword)?.let { repository.deleteHistory(context, it) }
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

    private fun params(context: Context, keyword: String) = hashMapOf(
        "keyword" to keyword, "page" to "1", "size" to "30", "clientType" to "1",
        "packageName" to AppInfoUtils.getPackageName(context),
        "mode" to User.getUserPrivacyLockStatus().toString()
    )

    /** First page of `searchByKeyword` for [keyword]. */
    fun search(context: Context, keyword: String) {
        launch({
            when (val res = repository.getSearchKeyWord(params(context, keyword))) {
                is ResState.Success -> results.postValue(res.data?.rows.orEmpty())
                is ResState.Error -> res.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showErrorToast = true)
    }

    /** Records the chosen film on the server and opens it. */
    fun onResultClick(activity: FragmentActivity?, item: SearchKeyWord) {
        item.id?.let { id -> launch({ repository.saveSearchHistory(SaveSearchHistoryBody(id)) }) }
        openFilm(activity, item.id, item.movieType)
    }

    /** Opens a film: a short drama (movieType 4) in its player, others on their detail screen. */
    fun openFilm(activity: FragmentActivity?, id: Long?, movieType: Int?) {
        if (movieType == 4) ShortVideoPlayActivity.start(activity, id) else FilmDetailActivity.open(activity, id)
    }

    /** First page of the actors (`movieworker/searchByKeyword`) found for [keyword]. */
    fun searchActors(context: Context, keyword: String) {
        launch({
            when (val res = repository.getSearchWorkerKeyWord(params(context, keyword))) {
                is ResState.Success -> actors.postValue(res.data?.rows.orEmpty())
                is ResState.Error -> res.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showErrorToast = true)
    }

    /** Films the AI search suggests for the description [text]. */
    fun searchAi(context: Context, text: String) {
        launch({
            when (val res = repository.searchByAi(params(context, text))) {
                is ResState.Success -> aiResults.postValue(res.data?.rows.orEmpty())
                is ResState.Error -> res.exception.msg?.let { toastStr.postValue(it) }
            }
        }, showErrorToast = true)
    }

    /** The hot-search rank shown before a search. */
    fun loadRank() {
        launch({
            (repository.getSearchRank() as? ResState.Success)?.let { rank.postValue(it.data.orEmpty()) }
        })
    }

    /** Opens the actor's page. */
    fun onActorClick(activity: FragmentActivity?, item: SearchWorkerKeyWord) {
        CharacterTopicActivity.start(activity, item.id)
    }
}
