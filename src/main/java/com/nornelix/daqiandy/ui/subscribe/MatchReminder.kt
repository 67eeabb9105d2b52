package com.nornelix.daqiandy.ui.subscribe

import androidx.fragment.app.Fragment
import app.util.CalendarHelper
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.requestBody.SportSubscribeBody

/**
 * A match's "Remind me" as the match rows offer it: the calendar event (asking for the calendar
 * permission first; one asked for before the grant is added when the screen resumes with it), and
 * for football matches the server subscription beside it.
 */
class MatchReminder(private val fragment: Fragment, private val viewModel: BaseViewModel) {

    private val subscribeRepository by lazy { SubscribeRepository() }

    private var pendingRemind: (() -> Unit)? = null

    /** Subscribes the match on the server (or cancels it), then adds or takes out its calendar event. */
    fun toggleSubscribed(matchId: Long, title: String, start: Long?, reminded: Boolean, done: (Boolean) -> Unit) {
        viewModel.launch(fragment.viewLifecycleOwner, {
            when (val result = subscribeRepository.saveSportSubscribe(SportSubscribeBody(matchId, if (reminded) 0 else 1))) {
                is ResState.Success -> toggle(matchId.toString(), title, start, reminded, done)
                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }, { viewModel.toastStr.postValue(it.msg) })
    }

    /** Adds the match to the calendar (asking for the permission first), or takes it out again. */
    fun toggle(matchId: String, title: String, start: Long?, reminded: Boolean, done: (Boolean) -> Unit) {
        val activity = fragment.activity ?: return
        if (reminded) {
            CalendarHelper.deleteEventByMatchId(activity, matchId)
            done(false)
            return
        }
        val add = { done(CalendarHelper.addCalendarEvent(activity, matchId, title, startMillis = start ?: System.currentTimeMillis())) }
        pendingRemind = add
        CalendarHelper.requestCalendarPermission(activity) {
            pendingRemind = null
            add()
        }
    }

    /** From the screen's onResume: back from the permission dialog, the reminder asked for is added once allowed. */
    fun onResume() {
        val remind = pendingRemind ?: return
        if (CalendarHelper.hasCalendarPermissions(fragment.requireContext())) {
            pendingRemind = null
            remind()
        }
    }
}
