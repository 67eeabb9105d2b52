/*
 * Shows the downloads of one series or season as a list where the user can open items, select and
 * delete them, and pause or start them all. initData reads the launch extras, builds the adapter,
 * binds click listeners, registers download callbacks, loads episodes when a movie id is present,
 * and then observes the view model. Clicks go to EpisodeDownloadViewModel, and its LiveData
 * outputs drive the adapter rows and the bottom bars. The view model's selectedPosition is shared
 * state: a value of 0 or more makes onResume reload that item's progress, and the
 * progressUpdatedLive observer redraws that row and resets it to -1.
 */
package com.nornelix.daqiandy.ui.episode

import app.util.StorageUtils
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import analytics.EventTracker
import app.textspan.DialogDismisser
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.singleClick
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DownloadAdapter
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.databinding.ActivityEpisodeDownloadBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadPremiumFragment
import com.nornelix.daqiandy.utils.diff.DiffDownloadCallback
import com.nornelix.daqiandy.widgets.WrapContentLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.utils.LogUtils

class EpisodeDownloadActivity : BaseMvvmActivity<ActivityEpisodeDownloadBinding, EpisodeDownloadViewModel>() {

    companion object {
        const val EXTRA_MOVIE_ID = "movieId"


        const val EXTRA_EPISODE_NAME = "episodeName"
        const val EXTRA_SEASON_NUMBER = "seasonNumber"

        /**
         * A null seasonNumber is stored as a null extra, so initData reads it back as its default
         * 0 and the title has no season suffix.
         */
        fun start(context: Context, movieId: String?, episodeName: String?, seasonNumber: Int?) {
            val intent = Intent(context, EpisodeDownloadActivity::class.java).apply {
                putExtra(EXTRA_MOVIE_ID, movieId)
                putExtra(EXTRA_EPISODE_NAME, episodeName)
                putExtra(EXTRA_SEASON_NUMBER, seasonNumber)
            }
            context.startActivity(intent)
        }
    }

    /** Starter for callers holding the series' movieParentId as a number. */
    object Launcher {
        /**
         * A null id stays null, so initData skips loading episodes.
         */
        fun start(context: Context, movieId: Long?, episodeName: String?, seasonNumber: Int?) =
            EpisodeDownloadActivity.start(context, movieId?.toString(), episodeName, seasonNumber)
    }

    override val viewModel: EpisodeDownloadViewModel by viewModels()
    private lateinit var downloadAdapter: DownloadAdapter
    var editMode = false
    var premiumFragment: DownloadPremiumFragment? = null

    /**
     * Only the totalSizeLive observer calls this, and always with true.
     */
    private fun setDeleteClickable(canClick: Boolean) {
        binding.tvDelete.isClickable = canClick
    }



    private fun bindListeners() {
        binding.title.llBack.singleClick { finish() }

        binding.title.llChange.singleClick{

            viewModel.toggleEditMode()
        }

        // In edit mode a row tap toggles its selection and has the view model recompute the
        // selected size from the adapter's current data; otherwise the tap opens the item through
        // the view model.
        downloadAdapter.itemClick { _, _, position ->
            if (downloadAdapter.isEditMode()) {
                downloadAdapter.toggleSelect(position)
                viewModel.toggleItemSize(downloadAdapter.data, position)
            } else {
                viewModel.onItemClick(this, position)
            }
        }
        downloadAdapter.addChildClickViewIds(R.id.ll_delete)
        downloadAdapter.itemChildClick { _, view, position ->
            when (view.id) {
                R.id.ll_select -> {
                    downloadAdapter.toggleSelect(position)
                    viewModel.toggleItemSize(downloadAdapter.data, position)
                }
            }
        }
        // Reports action code 4 before the view model removes every selected item from the
        // adapter's data.
        binding.tvDelete.singleClick {
            EventTracker.reportDownloadMainAction(4)
            viewModel.removeSelectedItems(this, downloadAdapter.data)
        }

        binding.llSelectClick.singleClick {
            viewModel.toggleSelectAll(downloadAdapter.data)
        }
        // imgStart is selected in the "start all" state (status 2). Tapping then calls
        // switchDownloadStates(true), reports 6, and updateStartAllButton(true) shows "pause all"
        // and clears the selection. From the unselected state the same path reports 5 and flips
        // the button the other way.
        binding.llDetailInfo.singleClick {
            viewModel.switchDownloadStates(this, binding.imgStart.isSelected,downloadAdapter.data)
            EventTracker.reportDownloadMainAction(if (binding.imgStart.isSelected) 6 else 5)
            updateStartAllButton(binding.imgStart.isSelected)
        }
    }

    private fun observeViewModel() {
        // Entering edit mode resets selectedSize to 0 and shows the selection bar. Leaving it
        // hides the bar and clears the select-all icon.
        viewModel.editMode.observe(this) { editMode ->
            binding.title.tvEdit.text = if (editMode) {

                viewModel.selectedSize = 0L
                binding.tvDelete.text = getString(R.string.download_btn_delete)
                binding.llSelect.visibility = View.VISIBLE
                getString(R.string.download_edit_cancel)

            } else {

                binding.llSelect.visibility = View.GONE
                binding.imgSelect.isSelected = false
                getString(R.string.download_edit)

            }

            // Status 0 already has the start/pause bar hidden, so edit mode only toggles it for
            // other statuses. INVISIBLE keeps its space in the layout.
            if (viewModel.statusLive.value != 0) {
                if (editMode) {
                    binding.llDetailInfo.visibility = View.INVISIBLE
                } else {
                    binding.llDetailInfo.visibility = View.VISIBLE
                }
            }

            downloadAdapter.setEditMode(editMode)

        }

        // The DiffDownloadCallback set in initData works out the row changes against the copied
        // list.
        viewModel.itemsLive.observe(this) { items ->
            downloadAdapter.setDiffNewData(items.toMutableList())
        }

        // Rebinds every row with refreshPayload so the adapter can update them in place.
        viewModel.refreshLive.observe(this) { e ->
            downloadAdapter.notifyItemRangeChanged(0, downloadAdapter.itemCount,DownloadAdapter.refreshPayload)

        }
        viewModel.removedItemsLive.observe(this) { items ->
            downloadAdapter.setList(items)
        }


        // Sticky, so the last event posted before this activity subscribed is also delivered. The
        // payload must be a FilmEntity, or the cast throws.
        LiveEventBus.get<Any>("download_task").observeSticky(this) { info ->
            LogUtils.logVerbose("LiveBusConstant.DOWNLOAD_TASK")
            viewModel.onFilmEntityUpdated(this, info as FilmEntity)
        }

        LiveEventBus.get<Any>("download_task_stop").observeSticky(this) { _ ->
            LogUtils.logTrace("LiveBusConstant.DOWNLOAD_TASK_STOP")
            // Hands every current item to the view model whenever a stop event arrives.
            viewModel.stopDownloads(downloadAdapter.data, this)

        }

        // Once the list is empty, the movie id is broadcast on "download_local_clear" before the
        // screen closes.
        viewModel.emptyLive.observe(this) { isEmpty ->
            if (isEmpty) {

                LiveDataBus.getInstance().getLiveData<String>("download_local_clear", String::class.java).postValue(viewModel.moveId)
                finish()

            }
        }

        viewModel.selectAllLive.observe(this) { selectedAll ->
            binding.imgSelect.isSelected = selectedAll
        }

        viewModel.selectedItemsLive.observe(this) { selected      ->
            downloadAdapter.notifyItemRangeChanged(0, downloadAdapter.data.size, DownloadAdapter.refreshPayload)
        }

        // A total of 0 shows the plain delete label; any other total adds its formatted size. A
        // null value throws at the !!.
        viewModel.totalSizeLive.observe(this) { totalSize ->
            if (totalSize == 0L) {
                binding.tvDelete.text = getString(R.string.download_btn_delete)
            } else {
                binding.tvDelete.text = String.format(getString(R.string.download_btn_delete_size), StorageUtils.formatFileSize(totalSize!!))
            }

            setDeleteClickable(true)
        }

        // 0 hides the bar, 1 shows "pause all" with imgStart unselected, and 2 shows "start all"
        // with imgStart selected. Any other value leaves the bar unchanged.
        viewModel.statusLive.observe(this) { status ->
            when (status) {
                0 -> {
                    binding.llDetailInfo.visibility = View.GONE
                }
                1 -> {
                    binding.llDetailInfo.visibility = View.VISIBLE
                    binding.startBtn.text = getString(R.string.download_pause_all)
                    binding.imgStart.isSelected = false
                }
                2 -> {
                    binding.llDetailInfo.visibility = View.VISIBLE
                    binding.startBtn.text = getString(R.string.download_start_all)
                    binding.imgStart.isSelected = true
                }

            }
        }

        // Redraws only the row at selectedPosition, then resets it to -1 so onResume does not
        // reload it again.
        viewModel.progressUpdatedLive.observe(this) { isUpdate ->
            if (isUpdate) {

                downloadAdapter.notifyItemChanged(viewModel.selectedPosition,DownloadAdapter.refreshPayload)
                viewModel.selectedPosition = -1

            }
        }
        // The reference is kept so onDestroy can dismiss the dialog if it is still showing.
        viewModel.previewLive.observe(this) {
            val fragment = DownloadPremiumFragment.newInstance()
            premiumFragment = fragment
            if (fragment != null) {
                DialogDismisser.showDialog(fragment, supportFragmentManager, "DownloadPremiumFragment")
            }
        }
    }

    /**
     * true gives the same look as status 1 ("pause all", unselected), and false gives the look of
     * status 2.
     */
    fun updateStartAllButton(fals: Boolean) {
        if (fals) {
            binding.llDetailInfo.visibility = View.VISIBLE
            binding.startBtn.text = getString(R.string.download_pause_all)
            binding.imgStart.isSelected=false
        } else {
            binding.llDetailInfo.visibility = View.VISIBLE
            binding.startBtn.text = getString(R.string.download_start_all)
            binding.imgStart.isSelected=true
        }
    }


    override fun initData() {
        val movieId = intent.getStringExtra(EXTRA_MOVIE_ID)
        // For example, episode name "X" with season 2 becomes "X", the season string, and "2"
        // joined by spaces. A season of 0 or a missing season gives the name alone.
        val seasonNumber = intent.getIntExtra(EXTRA_SEASON_NUMBER, 0)
        val filmTitle = if (seasonNumber > 0) {
            "${intent.getStringExtra(EXTRA_EPISODE_NAME)} ${getString(R.string.season)} $seasonNumber"
        } else {
            intent.getStringExtra(EXTRA_EPISODE_NAME)
        }
        val data = arrayListOf<MultipleDownloadItem>()
        downloadAdapter = DownloadAdapter(data)
        binding.rlvDownload.run {
            adapter = downloadAdapter
            layoutManager = WrapContentLinearLayoutManager(this@EpisodeDownloadActivity)
        }
        binding.title.tvTitle.setText(filmTitle)
        downloadAdapter.setDiffCallback(DiffDownloadCallback())
        bindListeners()
        // Observers are attached last, after loadEpisodes. LiveData hands its current value to a
        // new active observer, so results posted earlier still reach the UI.
        viewModel.registerDownloadCallbacks()

        movieId?.let {

            viewModel.moveId = it
            viewModel.loadEpisodes(this,it)

        }

        observeViewModel()
    }


    override fun onDestroy() {
        super.onDestroy()

        // Dismisses only when the dialog exists and is still showing.
        if (premiumFragment != null && premiumFragment?.dialog != null && premiumFragment?.dialog?.isShowing == true) {
            premiumFragment?.dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // Set to -1 when no item needs its progress reloaded.
        if (viewModel.selectedPosition >= 0) {

            viewModel.loadSelectedProgress(this,downloadAdapter.data)

        }
    }

    override fun onStop() {
        super.onStop()

    }


}
