/*
 * Shows DownloadViewModel's download list and passes user actions and bus events back to it. Three
 * list streams share one observer that replaces the adapter's rows. Other streams drive the empty
 * view, edit bar, select-all icon, delete label and storage line. Selection flags live on the
 * adapter's rows, so selection calls pass adapter.data.
 */
package com.nornelix.daqiandy.ui.download

import android.content.Intent
import android.provider.Settings
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvents
import app.util.StorageUtils
import com.arialyy.aria.core.Aria
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.MineDownloadAdapter
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.databinding.FragmentDownloadBinding
import com.nornelix.daqiandy.room.entity.FilmEntity

/**
 * The main screen's download tab: the user's downloads (films, and series grouped by their
 * episodes) with pause/resume, local play, edit mode with select-all and delete, and the storage
 * in use. Rows come from DownloadViewModel; the placeholder row (type 5) is not shown.
 */
class DownloadFragment : BaseMvvmFragment<FragmentDownloadBinding, DownloadViewModel>() {

    override val viewModel: DownloadViewModel by viewModels()
    /**
     * Starts empty; rows arrive only through the shared observer in initData.
     */
    private val adapter = MineDownloadAdapter(mutableListOf())
    private var loaded = false

    override fun initView() {
        // The view model's Aria calls (register, group cancel on delete) need Aria set up.
        Aria.init(requireContext().applicationContext)
        binding.rlvDownload.layoutManager = LinearLayoutManager(requireContext())
        binding.rlvDownload.adapter = adapter
    }

    override fun initData() {
        // Each stream posts a whole list, so setList replaces the rows. Type 5 rows are dropped,
        // so adapter positions count only the rows shown.
        val show = Observer<List<MultipleDownloadItem>> { list -> adapter.setList(list.filter { it.itemType != 5 }) }
        viewModel.downloadLiveData.observe(viewLifecycleOwner, show)
        viewModel.downloadDiffLiveData.observe(viewLifecycleOwner, show)
        viewModel.downloadUpdateLiveData.observe(viewLifecycleOwner, show)
        viewModel.emptyState.observe(viewLifecycleOwner) { empty ->
            binding.ctEmpty.isVisible = empty
            binding.rlvDownload.isVisible = !empty
        }
        viewModel.editMode.observe(viewLifecycleOwner) { edit ->
            binding.llSelect.isVisible = edit
            binding.tvEdit.setText(if (edit) R.string.download_edit_cancel else R.string.download_edit)
        }
        viewModel.selectAllState.observe(viewLifecycleOwner) { binding.imgSelect.isSelected = it }
        // A size of 0 keeps the plain delete label; any other size is formatted into the label
        // that shows the total.
        viewModel.totalSizeLiveData.observe(viewLifecycleOwner) { size ->
            binding.tvDelete.text = if (size == 0L) getString(R.string.download_btn_delete)
            else String.format(getString(R.string.download_btn_delete_size), StorageUtils.formatFileSize(size))
        }
        // Only the first two components are shown, as used and free storage; the third is ignored.
        viewModel.speedLiveData.observe(viewLifecycleOwner) { (used, free, _) ->
            binding.freeSapce.text = getString(R.string.download_storage_space, StorageUtils.formatFileSize(used), StorageUtils.formatFileSize(free))
        }
        LiveEventBus.get<Any>("download_task").observe(viewLifecycleOwner) {
            // The bus payload must be a FilmEntity; the cast throws for anything else.
            viewModel.dispatchDownloadUpdate(requireActivity(), it as FilmEntity)
        }
        LiveEventBus.get<Any>("download_task_stop").observe(viewLifecycleOwner) {
            viewModel.onDownloadStopped(viewModel.toList())
        }
        // A series whose last episode was deleted on its episode screen leaves the list.
        LiveDataBus.getInstance().getLiveData<String>("download_local_clear", String::class.java).observe(viewLifecycleOwner) {
            // A non-numeric id becomes null before it reaches the view model.
            viewModel.removeByMovieParentId(it.toLongOrNull())
        }
        viewModel.startSpeedPolling()
    }

    override fun initListener() {
        binding.llChange.setOnClickListener { viewModel.toggleEditMode() }
        binding.tvEmptyTip2.setOnClickListener { viewModel.loginIfNeeded(requireActivity()) }
        adapter.setOnItemClickListener { _, _, position ->
            if (viewModel.editMode.value == true) {
                adapter.data[position].selectState = !adapter.data[position].selectState
                adapter.notifyItemChanged(position)
                viewModel.toggleItemSelection(adapter.data, position)
            } else {
                viewModel.onItemClick(requireActivity(), position)
            }
        }
        binding.llSelectClick.setOnClickListener {
            viewModel.toggleSelectAll(adapter.data)
            // toggleSelectAll changes flags on many rows, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
        binding.tvDelete.setOnClickListener {
            AnalyticsEvents.reportDownloadMainAction(4)
            // Taken before launch, so the coroutine holds the activity instead of calling
            // requireActivity later, which throws once the fragment is detached.
            val activity = requireActivity()
            viewModel.launch(
                { DeleteSelectedCoroutine(viewModel.toList(), viewModel, activity)() },
                { DeleteErrorLogger()(it) },
                { viewModel.downloadUpdateLiveData.postValue(viewModel.toList()) }
            )
        }
        binding.openDeviceStorageManager.setOnClickListener {
            startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
        }
    }

    override fun onResume() {
        super.onResume()
        // The first load registers and resumes paused downloads; later ones only reload the list.
        viewModel.initData(requireActivity(), !loaded, loaded)
        // Set after the call, so the first call passes (true, false) and later ones (false, true).
        loaded = true
    }
}
