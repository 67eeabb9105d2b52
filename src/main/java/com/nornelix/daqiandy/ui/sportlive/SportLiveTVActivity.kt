package com.nornelix.daqiandy.ui.sportlive

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.databinding.ActivitySportLiveTvNewBinding
import com.nornelix.daqiandy.widgets.player.JZMediaExo

/**
 * The live room of one match (extras "matchId" and "matchType"): league, teams and score, and the
 * match's first play URL set up in the player.
 */
class SportLiveTVActivity : BaseMvvmActivity<ActivitySportLiveTvNewBinding, SportLiveTVNewViewModel>() {

    companion object {
        /** Opens the room of a match (as the home soccer row does); status is the match's state. */
        fun start(context: Context?, matchId: Long, matchType: Int, status: Int) {
            if (context == null) return
            val intent = Intent(context, SportLiveTVActivity::class.java)
            intent.putExtra("matchId", matchId)
            intent.putExtra("matchType", matchType)
            intent.putExtra("status", status)
            if (context !is android.app.Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override val viewModel: SportLiveTVNewViewModel by viewModels()

    var matchId = 0L
    var matchType = 0

    override fun initListener() {
        binding.llBack.setOnClickListener { finish() }
        binding.llLive.setOnClickListener { viewModel.openChannelList(this) }
    }

    override fun initData() {
        matchId = intent.extras?.get("matchId")?.toString()?.toLongOrNull() ?: 0L
        matchType = intent.extras?.get("matchType")?.toString()?.toIntOrNull() ?: 0
        viewModel.matchId = matchId
        viewModel.matchType = matchType
        viewModel.scheduleLiveData.observe(this) { showSchedule(it) }
        viewModel.loadSchedule()
        viewModel.loadSportLiveDetail()
    }

    private fun showSchedule(schedule: ScheduleBean) {
        binding.tvTitle.text = schedule.leagueInfo?.name
        binding.tvLeftName.text = schedule.homeTeam?.name
        binding.tvRightName.text = schedule.awayTeam?.name
        binding.tvFinishScore.text = "${schedule.homeScore ?: 0} - ${schedule.awayScore ?: 0}"
        schedule.playInfos?.firstOrNull()?.playUrl?.let { url ->
            binding.dpPlayer.setUp(JZDataSource(url, schedule.leagueInfo?.name), Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }
}
