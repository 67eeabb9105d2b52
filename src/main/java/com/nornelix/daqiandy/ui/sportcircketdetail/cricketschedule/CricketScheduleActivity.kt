/*
 * Reuses the schedule request of SportCricketViewModel for a one-day-at-a-time view. dayOffset is
 * the only state: each previous or next tap moves it by one, then loadDay relabels the header and
 * reloads the list. The scheduleLiveData observer redraws the list and shows the empty view when
 * the day has no matches.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.databinding.ActivityCricketScheduleBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.sportcircket.SportCricketViewModel
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.utils.DateUtil

/**
 * The full cricket schedule, one day at a time: previous and next day switch the day, a match
 * opens its detail.
 */
class CricketScheduleActivity : BaseMvvmActivity<ActivityCricketScheduleBinding, SportCricketViewModel>() {

    override val viewModel: SportCricketViewModel by viewModels()

    private val scheduleAdapter = CricketScheduleAdapter(mutableListOf())

    /** The shown day, in days from today. */
    private var dayOffset = 0

    override fun initView() {
        binding.rlvSchedule.layoutManager = LinearLayoutManager(this)
        binding.rlvSchedule.adapter = scheduleAdapter
    }

    override fun initData() {
        viewModel.scheduleLiveData.observe(this) { list ->
            scheduleAdapter.setList(list)
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        loadDay()
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        binding.tvPrev.onViewClick {
            // Offsets go below zero for past days, so two taps back from today give -2.
            dayOffset--
            loadDay()
        }
        binding.tvNext.onViewClick {
            dayOffset++
            loadDay()
        }
        // A null item opens match 0, since start maps a null id to 0.
        scheduleAdapter.itemClick { _, _, position ->
            CricketContentActivity.start(this, scheduleAdapter.data[position]?.id)
        }
    }

    private fun loadDay() {
        // The label and the request both come from dayStart with the same offset, so the date
        // shown is the day whose matches are requested.
        binding.tvDay.text = DateUtil.getDate(SportCricketViewModel.dayStart(dayOffset), DateUtil.MM_DD_YYYY)
        viewModel.getSchedule(dayOffset)
    }
}
