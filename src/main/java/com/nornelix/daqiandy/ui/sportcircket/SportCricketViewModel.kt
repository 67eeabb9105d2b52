/*
 * Backs both the cricket hub and the full schedule screen. Each get method launches a request
 * through SportCricketRepository and posts the result to its LiveData, where the observing screen
 * redraws. Only a success result posts: any other result leaves the last value in place, and a
 * success with null data posts an empty list.
 */
package com.nornelix.daqiandy.ui.sportcircket

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.BaseApplication
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.CricketBannerBean
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import java.util.Calendar

/**
 * The cricket hub's data: banners, hot matches and the matches of one day.
 */
class SportCricketViewModel : BaseViewModel() {

    private val repository = SportCricketRepository()

    val bannerLiveData = MutableLiveData<MutableList<CricketBannerBean>>()

    val hotLiveData = MutableLiveData<MutableList<CricketHotMatchBean>>()

    val scheduleLiveData = MutableLiveData<MutableList<CricketHotMatchBean?>>()

    fun getBanners() {
        launch({
            val params = hashMapOf("channel" to AppInfoUtils.getChannel(BaseApplication.getInstance()))
            val result = repository.getCricketBanner(params)
            if (result is ResState.Success) {
                bannerLiveData.postValue(result.data?.toMutableList() ?: mutableListOf())
            }
        })
    }

    fun getHotMatches() {
        launch({
            val result = repository.getCricketHot()
            if (result is ResState.Success) {
                hotLiveData.postValue(result.data?.toMutableList() ?: mutableListOf())
            }
        })
    }

    /** Loads the matches of the day [dayOffset] days from today (0 is today). */
    fun getSchedule(dayOffset: Int = 0) {
        launch({
            val result = repository.getCricketScheduleList(dayStart(dayOffset))
            if (result is ResState.Success) {
                // The list is widened to nullable elements to match the element type of
                // scheduleLiveData.
                scheduleLiveData.postValue(result.data?.toMutableList<CricketHotMatchBean?>() ?: mutableListOf())
            }
        })
    }

    companion object {
        /** Midnight (device time zone) of the day [dayOffset] days from today, in milliseconds. */
        fun dayStart(dayOffset: Int): Long = Calendar.getInstance().apply {
            // Calendar.add rolls over months and years, so an offset of 1 from 31 December gives 1
            // January of the next year, and -1 from 1 March gives the last day of February; the
            // fields below then zero the time of day.
            add(Calendar.DAY_OF_YEAR, dayOffset)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
