/*
 * Builds query maps from user privacy settings, device secure level, app market and rank type, and
 * loads rank data through FilmRankRepository. loadTag fetches the current tag, stores it in
 * currentTag and posts it to currentTagLiveData; a missing or failed result sets tagEmptyFlag
 * instead. loadRankList fetches the rank entries into rankList. Errors are reported through
 * toastStr or rankErrorFlag. openRankItem picks the detail screen or the short-play screen from an
 * entry's movieType and records a tracking event.
 */
package com.nornelix.daqiandy.ui.filmrank

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics.EventTracker
import com.nornelix.base.ResState
import source.PageSourceHelper
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmTag
import com.nornelix.daqiandy.bean.FilmTagRankBean
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import java.util.HashMap

class FilmRankViewModel : BaseViewModel() {
    /**
     * The repository is built on first use, so it only exists once a load method has run.
     */
    private val repository: FilmRankRepository by lazy { createRepository() }
    var movieType: Int = 0
    var tagId: Long =0L
    var currentTag: FilmTag? = null
    var rankType: Int = 1

    //加载当前标签数据
    var currentTagLiveData: MutableLiveData<FilmTag> = MutableLiveData()
    //标签空数据为空标识
    var tagEmptyFlag: MutableLiveData<Boolean> = MutableLiveData()
    //榜单数据
    var rankList: MutableLiveData<List<FilmTagRankBean>> = MutableLiveData()
    //榜单错误标识
    var rankErrorFlag:MutableLiveData<Boolean> = MutableLiveData()

    private fun createRepository(): FilmRankRepository {
        return FilmRankRepository()
    }

    fun loadTag(
        movieType: Int,
        tagId: Long,
        rankType:Int
    ) {
        val map = HashMap<String, String>()
        map["clientType"] = "1";//客户端类型
        map["movieType"] = movieType.toString()
        // tagId is sent only when it is above zero. With 0L the key is left out of the request
        // entirely.
        if (tagId > 0L) {
            map["tagId"] = tagId.toString()
        }
        map["mode"] = User.getUserPrivacyLockStatus().toString()
        val priRating = User.getUserPrivacyRating()
        // The rating and secure keys are optional. A null value omits the key, and any other value
        // is converted with toInt before being sent as a string.
        priRating?.let {
            map["rating"] = it.toInt().toString()
        }
        val userPriSecure = PhoneDataFeatureManager.getInstance().getSecureLevel()
        userPriSecure?.let {
            map["secure"] = it.toInt().toString()
        }
        map["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getAppContext()).toString()
        map["rankType"] = rankType.toString()
        launch(
            {
                val response = repository.fetchTag(map)
                when (response) {
                    is ResState.Success -> {
                        val currentTag = response.data
                        // A Success that carries null data is treated the same as an empty tag.
                        if (currentTag != null){
                            // The qualified this writes the class field, because the local val of
                            // the same name shadows it.
                            this@FilmRankViewModel.currentTag = currentTag as FilmTag
                            currentTagLiveData.postValue(currentTag)
                        }else{
                            tagEmptyFlag.postValue(true)
                        }
                    }
                    is ResState.Error -> {
                        // On an error the message is shown through toastStr and the empty flag is
                        // set as well, so the view leaves its loading state either way.
                        val exception = response.exception
                        toastStr.postValue(exception.msg)
                        tagEmptyFlag.postValue(true)
                    }
                }
            },
            { e ->
                tagEmptyFlag.postValue(true)
            },
            {
            }
        )
    }

    /**
     * Unlike loadTag, this always sends tagId, even when it is 0. It also passes
     * viewLifecycleOwner and a trailing false to launch.
     */
    fun loadRankList(viewLifecycleOwner: LifecycleOwner, tagId: Long, movieType: Int, rankType: Int){
        val params = HashMap<String, String>()
        params["tagId"] = tagId.toString()
        params["movieType"] = movieType.toString()
        params["clientType"] = "1"
        params["mode"] = User.getUserPrivacyLockStatus().toString()
        val priRating = User.getUserPrivacyRating()
        priRating?.let {
            params["rating"] = it.toInt().toString()
        }
        val userPriSecure = PhoneDataFeatureManager.getInstance().getSecureLevel()
        userPriSecure?.let {
            params["secure"] = it.toInt().toString()
        }
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getAppContext()).toString()
        params["rankType"] = rankType.toString()
        LogUtils.logInfo("rankType:$rankType---movieType:$movieType---tagId:$tagId")
        launch(
            viewLifecycleOwner,
            {
                val response = repository.fetchRankList(params)
                when (response) {
                    is ResState.Success -> {
                        val listData = response.data
                        // A null list posts nothing, so observers keep whatever rankList held
                        // before.
                        if (listData != null){
                            rankList.postValue(listData as MutableList<FilmTagRankBean>)
                        }
                    }
                    is ResState.Error -> {
                        // A server Error only shows a toast. rankErrorFlag is set only from the
                        // exception handler below.
                        toastStr.postValue(response.exception.msg)
                    }
                }
            },
            { e ->
                rankErrorFlag.postValue(true)
            },
            {
            },
            false
        )
    }

    /**
     * A movieType equal to 4 opens ShortVideoPlayActivity. A null or any other value opens
     * FilmDetailActivity, and both screens receive the entry's id.
     */
    fun openRankItem(filmRankActivity:Context, filmTagRankBean:FilmTagRankBean){
        var isShort = false
        filmTagRankBean.movieType.apply {
            if (this != null && this == 4){
                isShort = true
            }
        }
        if (!isShort) {
            FilmDetailActivity.open(
                filmRankActivity,
                filmTagRankBean.id
            )
        }else{
            ShortVideoPlayActivity.start(filmRankActivity,filmTagRankBean.id)
        }
        // The event is tracked after either screen has been opened.
        EventTracker.trackEvent(19)
    }

}
