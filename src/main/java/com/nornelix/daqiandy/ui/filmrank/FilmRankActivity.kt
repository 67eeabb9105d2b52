/*
 * Shows a ranked film list for one tag and movie type, switchable between rank type 1 and 2 by two
 * tabs. open() packs the tag id, title and movie type into the intent, and initData copies them
 * into the view model. initData then wires the observers, styles the tabs and asks the view model
 * to load the tag. Each value of currentTagLiveData starts loadRankList. A tab change updates
 * viewModel.rankType, restyles both tabs and loads the list again. The rankList observer replaces
 * the adapter data and shows or hides the empty text.
 */
package com.nornelix.daqiandy.ui.filmrank

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.adapter.FilmRankAdapter
import com.nornelix.daqiandy.databinding.ActivityFilmRankBinding
import com.nornelix.daqiandy.ext.itemClick

/**
 * The ranking of one tag for one movie type, by popularity or by rating; a film opens its
 * detail (a short drama its player).
 */
class FilmRankActivity : BaseMvvmActivity<ActivityFilmRankBinding, FilmRankViewModel>() {

    companion object {
        const val EXTRA_TAG_ID = "tag_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_MOVIE_TYPE = "movie_type"

        /**
         * A null title is still put in the intent; initView then keeps the layout's own title
         * text.
         */
        fun open(context: Context, tagId: Long, title: String?, movieType: Int) {
            val intent = Intent(context, FilmRankActivity::class.java)
            intent.putExtra(EXTRA_TAG_ID, tagId)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_MOVIE_TYPE, movieType)
            context.startActivity(intent)
        }
    }

    override val viewModel: FilmRankViewModel by viewModels()

    private val rankAdapter = FilmRankAdapter(mutableListOf())

    override fun initView() {
        binding.rlvRank.layoutManager = LinearLayoutManager(this)
        binding.rlvRank.adapter = rankAdapter
        intent.getStringExtra(EXTRA_TITLE)?.let { binding.tvTitle.text = it }
    }

    override fun initData() {
        // Missing extras fall back to 0, and that 0 is what later gets sent as the tag id or movie
        // type.
        viewModel.tagId = intent.getLongExtra(EXTRA_TAG_ID, 0L)
        viewModel.movieType = intent.getIntExtra(EXTRA_MOVIE_TYPE, 0)
        // The emitted value is not read; any new tag value only triggers a fresh list request with
        // the current rank type.
        viewModel.currentTagLiveData.observe(this) { loadRankList() }
        // This observer only ever shows the empty text; hiding it again is left to the rankList
        // observer once rows arrive.
        viewModel.tagEmptyFlag.observe(this) { empty ->
            if (empty) binding.tvEmpty.visibility = View.VISIBLE
        }
        viewModel.rankList.observe(this) { list ->
            rankAdapter.setList(list)
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        // Styles the tabs from the view model's starting rankType before any click, so the first
        // list matches the highlighted tab.
        showRankType()
        viewModel.loadTag(viewModel.movieType, viewModel.tagId, viewModel.rankType)
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        binding.tvRankType1.onViewClick { selectRankType(1) }
        binding.tvRankType2.onViewClick { selectRankType(2) }
        rankAdapter.itemClick { _, _, position ->
            viewModel.openRankItem(this, rankAdapter.data[position])
        }
    }

    private fun selectRankType(rankType: Int) {
        // Tapping the tab that is already selected does nothing, so it sends no duplicate request.
        if (viewModel.rankType == rankType) return
        viewModel.rankType = rankType
        showRankType()
        loadRankList()
    }

    private fun loadRankList() {
        // The adapter keeps its own rankPeriod; only the rank type and tag id change here, and
        // they are set before the request so new rows use them.
        rankAdapter.setQueryParams(viewModel.rankType, rankAdapter.rankPeriod, viewModel.tagId)
        viewModel.loadRankList(this, viewModel.tagId, viewModel.movieType, viewModel.rankType)
    }

    private fun showRankType() {
        markTab(binding.tvRankType1, viewModel.rankType == 1)
        markTab(binding.tvRankType2, viewModel.rankType == 2)
    }

    /**
     * The selected tab is bold and fully opaque; the other is plain at 60% alpha.
     */
    private fun markTab(tab: TextView, selected: Boolean) {
        tab.isSelected = selected
        tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tab.alpha = if (selected) 1f else 0.6f
    }
}
