package com.nornelix.daqiandy.ui.sportcircketdetail

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.BaseApplication
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.bean.CricketLiveBean
import com.nornelix.daqiandy.bean.CricketStandBean
import com.nornelix.daqiandy.bean.MultipleStandGroupBean
import com.nornelix.daqiandy.bean.PlayersBean
import com.nornelix.daqiandy.ui.sportcircket.SportCricketRepository

/**
 * One cricket match: its detail, its live stream lines and the URL of the chosen line, its
 * squads and standings (by group where there are groups); and whether the stream is playing,
 * with the time it has been watched.
 */
class CricketContentViewModel : BaseViewModel() {

    private val repository = SportCricketRepository()

    var matchId: Long = 0L

    val detailLiveData = MutableLiveData<CricketHotMatchBean>()

    val liveListLiveData = MutableLiveData<MutableList<CricketLiveBean>>()

    val liveUrlLiveData = MutableLiveData<CricketLiveBean>()

    val standLiveData = MutableLiveData<MutableList<CricketStandBean>>()

    /** Group standings: each group's title row, then its teams' table. */
    val standGroupLiveData = MutableLiveData<MutableList<MultipleStandGroupBean>>()

    /** Squad rows: the home player and the away player of the same place, either may be absent. */
    val squadLiveData = MutableLiveData<MutableList<Pair<PlayersBean?, PlayersBean?>>>()

    val playingLiveData = MutableLiveData(false)

    /** Milliseconds of live stream watched before the current play started. */
    var liveWatchedMs = 0L
        private set

    private var livePlayStart = 0L

    fun getDetail() {
        launch({
            val result = repository.getCricketDetail(matchId)
            if (result is ResState.Success) {
                result.data?.let { detailLiveData.postValue(it) }
            } else if (result is ResState.Error) {
                result.exception.msg?.let { toastStr.postValue(it) }
            }
        })
    }

    fun getLiveList() {
        launch({
            val result = repository.getCricketDetailLiveList(matchId)
            if (result is ResState.Success) {
                liveListLiveData.postValue(result.data?.toMutableList() ?: mutableListOf())
            }
        })
    }

    /** Asks for the playable URL of the stream line [line]. */
    fun getLiveUrl(line: CricketLiveBean) {
        launch({
            val params = HashMap<String, String>()
            params["channel"] = AppInfoUtils.getChannel(BaseApplication.getInstance())
            params["id"] = matchId.toString()
            line.sourceId?.let { params["sourceId"] = it }
            val result = repository.getCricketDetailLiveUrl(params)
            if (result is ResState.Success) {
                result.data?.let { liveUrlLiveData.postValue(it) }
            }
        }, showErrorToast = true)
    }

    fun getSquads() {
        launch({
            val result = repository.getCricketSquads(matchId)
            if (result is ResState.Success) {
                val home = result.data?.home.orEmpty()
                val away = result.data?.away.orEmpty()
                val rows = MutableList(maxOf(home.size, away.size)) { home.getOrNull(it) to away.getOrNull(it) }
                squadLiveData.postValue(rows)
            }
        })
    }

    /** The series' standings by group (getTeamStatByGroup); without groups, its one table (getTeamStat). */
    fun getStandList() {
        launch({
            val groups = (repository.getCricketStandGroupList(matchId) as? ResState.Success)?.data.orEmpty()
            if (groups.isNotEmpty()) {
                standGroupLiveData.postValue(groups.flatMapTo(mutableListOf()) {
                    listOf(MultipleStandGroupBean(0, it.groupName, null), MultipleStandGroupBean(1, null, it.teamStats))
                })
                return@launch
            }
            val result = repository.getCricketStandList(matchId)
            if (result is ResState.Success) {
                standLiveData.postValue(result.data?.toMutableList() ?: mutableListOf())
            }
        })
    }

    fun setPlaying(playing: Boolean) {
        if (!playing && livePlayStart > 0L) {
            liveWatchedMs += SystemClock.elapsedRealtime() - livePlayStart
            livePlayStart = 0L
        }
        playingLiveData.value = playing
    }

    /** Starts timing the live stream being watched; [setPlaying] false stops it. */
    fun playLiveTime() {
        livePlayStart = SystemClock.elapsedRealtime()
    }
}
