/*
 * Lists the user's downloads on a two-tab screen. start opens it with a tab number in the intent
 * extra, and initData reads that extra and selects the tab. Each tab switch asks
 * DownloadCacheViewModel to reload from the database, either the finished films or the rest. Its
 * filmsLiveData feeds the adapter and the empty text.
 */
package com.nornelix.daqiandy.ui.downloadcache

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityDownloadCacheBinding
import com.nornelix.daqiandy.download.DownloadTaskManager
import com.nornelix.daqiandy.room.entity.FilmEntity

/**
 * The download cache: the user's finished downloads on one tab, the unfinished ones (with their
 * state and progress) on the other.
 */
class DownloadCacheActivity : BaseMvvmActivity<ActivityDownloadCacheBinding, DownloadCacheViewModel>() {

    companion object {
        const val TAB_DOWNLOADED = 0
        const val TAB_DOWNLOADING = 1
        /**
         * Key of the tab number read in initData; when the extra is absent, the downloaded tab is
         * used.
         */
        const val EXTRA_TAB = "tab"

        fun getDefaultTab(): Int = TAB_DOWNLOADED

        fun start(context: Context?, tab: Int = getDefaultTab()) {
            // A null context starts nothing.
            if (context == null) return
            val intent = Intent(context, DownloadCacheActivity::class.java)
            intent.putExtra(EXTRA_TAB, tab)
            context.startActivity(intent)
        }
    }

    override val viewModel: DownloadCacheViewModel by viewModels()

    private var tab = TAB_DOWNLOADED

    /**
     * Uses the platform two-line row: title on top, state text below.
     */
    private val filmAdapter = object : BaseQuickAdapter<FilmEntity, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: FilmEntity) {
            holder.setText(android.R.id.text1, item.title)
            // A download with no progress yet shows 0 in the downloading and paused texts.
            val progress = item.progressPosition ?: 0
            // Any state not matched here, waiting included, shows the waiting text.
            holder.setText(android.R.id.text2, when (item.state) {
                DownloadTaskManager.STATE_FINISHED -> getString(R.string.download_cache_state_finished)
                DownloadTaskManager.STATE_FAILED -> getString(R.string.download_cache_state_failed)
                DownloadTaskManager.STATE_DOWNLOADING -> getString(R.string.download_cache_state_downloading, progress)
                DownloadTaskManager.STATE_PAUSED -> getString(R.string.download_cache_state_paused, progress)
                else -> getString(R.string.download_cache_state_waiting)
            })
        }
    }

    override fun initView() {
        binding.rlvFilms.layoutManager = LinearLayoutManager(this)
        binding.rlvFilms.adapter = filmAdapter
    }

    override fun initData() {
        viewModel.filmsLiveData.observe(this) { films ->
            filmAdapter.setList(films)
            // Only the empty text is toggled; the list stays visible and simply holds no rows.
            binding.tvEmpty.visibility = if (films.isEmpty()) View.VISIBLE else View.GONE
        }
        // Selecting the tab here also runs the first load.
        selectTab(intent.getIntExtra(EXTRA_TAB, getDefaultTab()))
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        binding.tvTabDownloaded.onViewClick { selectTab(TAB_DOWNLOADED) }
        binding.tvTabDownloading.onViewClick { selectTab(TAB_DOWNLOADING) }
    }

    /**
     * Every switch reloads from the database. For example, tab 1 marks the second label and loads
     * with finished false, which gives the unfinished downloads. A value other than 0 or 1 marks
     * neither label and also loads the unfinished ones.
     */
    private fun selectTab(tab: Int) {
        this.tab = tab
        markTab(binding.tvTabDownloaded, tab == TAB_DOWNLOADED)
        markTab(binding.tvTabDownloading, tab == TAB_DOWNLOADING)
        viewModel.loadFilms(this, tab == TAB_DOWNLOADED)
    }

    private fun markTab(view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view.alpha = if (selected) 1f else 0.6f
    }
}
