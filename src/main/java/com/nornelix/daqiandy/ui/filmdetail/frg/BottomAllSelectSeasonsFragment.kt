package com.nornelix.daqiandy.ui.filmdetail.frg

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomEpisodesNumAdapter
import com.nornelix.daqiandy.adapter.EpisodesRecommendSeasonAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectEpisodesBinding
import com.nornelix.daqiandy.ext.itemClick

/**
 * Bottom sheet with all seasons of a series above the episodes of the current one. Picking
 * another season hands its id to the [OnSeasonSelectListener] and closes the sheet. Like its
 * neighbours it holds its data in fields, so after recreation it closes itself.
 */
class BottomAllSelectSeasonsFragment : BaseBootSheetDialogFragment<FragmentBottomSelectEpisodesBinding>() {

    interface OnSeasonSelectListener {
        fun onSeasonSelect(seasonId: Long?)
    }

    private var seasons: List<MovieResult.SeasonBean>? = null
    private var currentSeasonNo: Int = -1
    private var episodes: List<MovieResult.EpisodeBean>? = null
    private var title: String = ""
    private var isSport: Boolean = false
    private var reversed: Boolean = false
    private var listener: OnSeasonSelectListener? = null

    companion object {
        /**
         * The VIP fields (movie type, member level, last episode count, server time, id,
         * countdown hours, wool user) are taken in the caller's form; the sheet draws no lock
         * badges from them.
         */
        @JvmStatic
        fun create(
            seasons: List<MovieResult.SeasonBean>?,
            currentSeasonNo: Int,
            episodes: List<MovieResult.EpisodeBean>,
            title: String,
            isSport: Boolean,
            reversed: Boolean,
            movieType: Int?,
            memberLevel: Int?,
            lastEpisodeCount: Int?,
            serverTime: Long?,
            id: Long?,
            countdownHour: Int?,
            isFilmWoolUser: Boolean,
            countdownHourNew: Int?
        ) = BottomAllSelectSeasonsFragment().also {
            it.seasons = seasons
            it.currentSeasonNo = currentSeasonNo
            it.episodes = episodes
            it.title = title
            it.isSport = isSport
            it.reversed = reversed
        }
    }

    override fun initView() {
        val episodes = episodes ?: run {
            dismiss()
            return
        }
        binding.tvUpdateTime.text = title
        binding.sortList.visibility = View.GONE
        val seasonList = seasons.orEmpty().toMutableList()
        val seasonAdapter = EpisodesRecommendSeasonAdapter(seasonList)
        binding.rlvNum.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rlvNum.adapter = seasonAdapter
        seasonAdapter.setSelectPosition(seasonList.indexOfFirst { it.isCurrent == true || it.number == currentSeasonNo.toLong() })
        seasonAdapter.itemClick { _, _, position ->
            val season = seasonList[position]
            if (season.isCurrent != true) {
                listener?.onSeasonSelect(season.movieId)
                dismiss()
            }
        }
        // Sport episodes are named by title, others by number; reversed lists the last first.
        val names = episodes.map {
            if (isSport) it.title ?: "" else it.number?.toString() ?: ""
        }.let { if (reversed) it.reversed() else it }
        binding.rlvEpisodes.layoutManager = GridLayoutManager(activity, if (isSport) 1 else 6)
        binding.rlvEpisodes.adapter = BottomEpisodesNumAdapter(names.toMutableList())
    }

    fun showWithListener(manager: FragmentManager, listener: OnSeasonSelectListener) {
        this.listener = listener
        show(manager, "BottomAllSelectSeasonsFragment")
    }
}
