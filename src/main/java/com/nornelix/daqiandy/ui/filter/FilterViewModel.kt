package com.nornelix.daqiandy.ui.filter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.adapter.FilterAdapter
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.MultipleFilterBean
import com.nornelix.daqiandy.bean.SearchCondition
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilm
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

/**
 * The filter tab: the condition groups (`getSearchCondition`), the films matching the chosen
 * conditions a page at a time (`getMovieBySearchCondition`) and the search hint (`getSearchTips`).
 * A chosen condition is sent as `<group name>=<item value>`.
 */
class FilterViewModel : BaseViewModel() {
    private val service by lazy { HttpManager.getInstance().getService(FilmService::class.java) }
    private val repository by lazy { FilterRepository() }

    private var pageSize = 30
    private var page = 1
    private var packageName = ""
    private var noMore = false
    private var conditions: MutableList<SearchConditionBean> = mutableListOf()
    private val params = HashMap<String, String>()
    private var multipleFilterList: MutableList<MultipleFilterBean>? = null

    /** A filter chosen from outside the list (movie type, country, language) not yet reset. */
    private var pendingFilter: Triple<String, String, String>? = null

    private val pageStateLiveData = MutableLiveData<Map<String, Boolean>>()
    private val filterToggleEvent = MutableLiveData<Boolean>()
    private val skeletonLiveData = MutableLiveData<Boolean>()
    private val searchHintLiveData = MutableLiveData<String>()
    private val listLoadedLiveData = MutableLiveData<List<MultipleFilterBean>>()
    private val listReplacedLiveData = MutableLiveData<List<MultipleFilterBean>>()
    private val listAppendedLiveData = MutableLiveData<List<MultipleFilterBean>>()
    private val loadingStateLiveData = MutableLiveData<Boolean>()
    private val interAdLiveData = MutableLiveData<Boolean>()
    private val nativeAdsLiveData = MutableLiveData<Boolean>()

    fun getPageStateLiveData(): LiveData<Map<String, Boolean>> = pageStateLiveData
    /** true: the last search found no film, the list is folded to the conditions and the no-more row. */
    fun getFilterToggleEvent(): LiveData<Boolean> = filterToggleEvent
    /** false while the first list loads (skeleton shown), true once it is there. */
    fun getSkeletonLiveData(): LiveData<Boolean> = skeletonLiveData
    fun getSearchHintLiveData(): LiveData<String> = searchHintLiveData
    fun getListLoadedLiveData(): LiveData<List<MultipleFilterBean>> = listLoadedLiveData
    fun getListReplacedLiveData(): LiveData<List<MultipleFilterBean>> = listReplacedLiveData
    fun getListAppendedLiveData(): LiveData<List<MultipleFilterBean>> = listAppendedLiveData
    /** true: no more pages. */
    fun getLoadingStateLiveData(): LiveData<Boolean> = loadingStateLiveData
    /** true: the user changed the filter; the screen may show the interstitial. */
    fun getInterAdLiveData(): LiveData<Boolean> = interAdLiveData
    /** true: the native ad under the list may load (not for premium VIP). */
    fun getNativeAdsLiveData(): LiveData<Boolean> = nativeAdsLiveData
    fun getMultipleFilterList(): MutableList<MultipleFilterBean>? = multipleFilterList
    fun getPendingFilter(): Triple<String, String, String>? = pendingFilter
    fun isEmptyState(): Boolean = noMore

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun setup(context: Context) {
        packageName = context.packageName
        skeletonLiveData.value = false
        nativeAdsLiveData.value = !VipHelper.getInstance().isVipPremium
        launch({
            val res = repository.fetchMessage()
            if (res is ResState.Success) res.data?.let { searchHintLiveData.postValue(it) }
        })
    }

    /** Loads the conditions and the first page (on every resume without a pending filter). */
    fun loadFilterData() = loadTags()

    /** The conditions and the first page again, shown as a new list (conditions unchosen). */
    fun loadTags() {
        launch({
            val res = service.getSearchCondition(1)
            if (res.isSuccess()) conditions = res.data.orEmpty().toMutableList()
            loadFirstPage(listLoadedLiveData, "STATE_REFRESH")
        }, {
            pageStateLiveData.postValue(mapOf("STATE_REFRESH" to false))
        })
    }

    fun resetPage() {
        page = 1
        noMore = false
        params.clear()
        pendingFilter = null
    }

    /** [item] at [selectPosition] of its group in [list] was chosen; position 0 means "all". */
    fun onConditionSelected(selectPosition: Int, item: SearchCondition, list: List<SearchConditionBean>) {
        val group = list.firstOrNull { it.items?.contains(item) == true } ?: return
        val key = group.name ?: return
        if (selectPosition == 0 || item.value == null) params.remove(key) else params[key] = item.value.toString()
        interAdLiveData.value = true
        launch({ loadFirstPage(listReplacedLiveData, null) })
    }

    /** A filter chosen outside the list: its movie type, country and language. */
    fun filterBy(movie: String, country: String, language: String) {
        pendingFilter = Triple(movie, country, language)
        params["movieType"] = movie
        params["country"] = country
        params["language"] = language
        launch({ loadFirstPage(listReplacedLiveData, null) })
    }

    fun onFilmClick(activity: FragmentActivity?, bean: SearchConditionFilm) {
        FilmDetailActivity.open(activity, bean.id)
    }

    fun loadMore() {
        launch({
            val films = fetchPage(page + 1)
            if (films == null) {
                pageStateLiveData.postValue(mapOf("STATE_MORE" to false))
                return@launch
            }
            page++
            val bean = MultipleFilterBean(FilterAdapter.TYPE_FILM, films = films)
            multipleFilterList?.add(bean)
            listAppendedLiveData.postValue(listOf(bean))
            pageStateLiveData.postValue(mapOf("STATE_MORE" to true))
            loadingStateLiveData.postValue(noMore)
        }, {
            pageStateLiveData.postValue(mapOf("STATE_MORE" to false))
        })
    }

    private suspend fun loadFirstPage(target: MutableLiveData<List<MultipleFilterBean>>, stateKey: String?) {
        val films = fetchPage(1)
        page = 1
        val list = mutableListOf(MultipleFilterBean(FilterAdapter.TYPE_CONDITION, conditions = conditions))
        if (!films.isNullOrEmpty()) list.add(MultipleFilterBean(FilterAdapter.TYPE_FILM, films = films))
        multipleFilterList = list
        target.postValue(list.toList())
        skeletonLiveData.postValue(true)
        stateKey?.let { pageStateLiveData.postValue(mapOf(it to (films != null))) }
        loadingStateLiveData.postValue(noMore)
        filterToggleEvent.postValue(films.isNullOrEmpty())
    }

    /** One page of films for the chosen conditions; null when the request failed. */
    private suspend fun fetchPage(target: Int): MutableList<SearchConditionFilm>? {
        val res = service.getSearchConditionFilm(target, 0, pageSize, HashMap(params), 1, packageName)
        if (!res.isSuccess()) {
            res.msg?.let { toastStr.postValue(it) }
            return null
        }
        val rows = res.data?.rows ?: mutableListOf()
        noMore = rows.size < pageSize
        return rows
    }
}
