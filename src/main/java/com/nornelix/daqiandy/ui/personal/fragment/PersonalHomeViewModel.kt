/*
 * Pages through one list of films for a user. loadData, onRefresh and onLoadMore all go through
 * loadPage, which picks the endpoint by [type], keeps the rows gathered so far in [films] and
 * posts a copy to likeLiveData. Page 1 starts over, later pages append, and [page] advances only
 * on success. Refresh and load-more also post their outcome to refreshAndMoreLiveData under their
 * state name; the first load posts none.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.LikeVideoBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomeRepository

/**
 * One tab of a user's personal page: the films the user [uid] watched ([type] LOOKER), liked
 * (LIKE) or put in the library (LIB), a page at a time.
 */
class PersonalHomeViewModel : BaseViewModel() {
    /** A list to show where only the row at [position] changed. */
    data class LoadData(val data: MutableList<LikeVideoBean>, val position: Int)

    private val repository by lazy { PersonalHomeRepository() }

    var uid = 0L
    var type = PersonalHomeFragment.TYPE.LOOKER.name
    /**
     * The last page that loaded. A failed load-more leaves it unchanged, so the next try asks for
     * the same page again.
     */
    private var page = 1
    private val pageSize = 20
    private val films = mutableListOf<LikeVideoBean>()

    val likeLiveData = MutableLiveData<MutableList<LikeVideoBean>>()
    val refreshAndMoreLiveData = MutableLiveData<Map<String, Boolean>>()
    val loadDataLiveData = MutableLiveData<LoadData>()
    val noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    fun loadData() = loadPage(1, null)

    fun onRefresh() = loadPage(1, RefreshAndMore.STATE_REFRESH.name)

    fun onLoadMore() = loadPage(page + 1, RefreshAndMore.STATE_MORE.name)

    /** Opens the film's detail screen. */
    fun itemClick(activity: Activity, bean: LikeVideoBean) {
        FilmDetailActivity.open(activity, bean.mid)
    }

    private fun loadPage(target: Int, stateKey: String?) {
        launch({
            val map = hashMapOf("uid" to uid.toString(), "page" to target.toString(), "size" to pageSize.toString())
            // Type is matched by enum name; any value other than LIKE or LOOKER requests the
            // library list.
            val res = when (type) {
                PersonalHomeFragment.TYPE.LIKE.name -> repository.getLikeList(map)
                PersonalHomeFragment.TYPE.LOOKER.name -> repository.getHistoryList(map)
                else -> repository.getLibList(map)
            }
            if (res is ResState.Success) {
                val rows = res.data?.rows.orEmpty()
                // Two pages of 20 give 40 films; a refresh clears them and leaves the 20 rows of
                // page 1.
                if (target == 1) films.clear()
                films.addAll(rows)
                page = target
                likeLiveData.postValue(films.toMutableList())
                // A full page of 20 rows reports more to come, while 13 rows report none. A total
                // that is an exact multiple of 20 needs one more, empty, page to report the end.
                noMoreDataMutableLiveData.postValue(rows.size < pageSize)
                stateKey?.let { refreshAndMoreLiveData.postValue(mapOf(it to true)) }
            } else {
                if (res is ResState.Error) toastStr.postValue(res.exception.msg)
                stateKey?.let { refreshAndMoreLiveData.postValue(mapOf(it to false)) }
            }
        }, {
            // The second block passed to launch posts the same failure state as a failed response.
            stateKey?.let { refreshAndMoreLiveData.postValue(mapOf(it to false)) }
        })
    }
}
