/*
 * Shows a sport video's comments in a RecyclerView and saves new ones. Each "sport_comment" event
 * opens a SportCommentSendFragment whose callback calls save. save first uploads the photo through
 * a fragment-scoped SportLiveBulletChatViewModel, then saves the comment through
 * SportCommentRepository and, on success, reloads the list. load fetches one page of up to 60
 * comments. It replaces the adapter's list and posts the total on the "sport_comment_number"
 * event. Errors are shown through the activity view model's toastStr. Both coroutines run in the
 * view lifecycle scope, so they end with the view.
 */
package com.nornelix.daqiandy.ui.sportvideo.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.ResState
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.adapter.SportVideoCommentAdapter
import com.nornelix.daqiandy.bean.MultipleSportCommendItem
import com.nornelix.daqiandy.event.SportCommentCountEvent
import com.nornelix.daqiandy.event.SportCommentEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.requestBody.SaveSportCommentBody
import com.nornelix.daqiandy.ui.sportlive.frg.SportLiveBulletChatViewModel
import com.nornelix.daqiandy.ui.sportvideo.SportVideoViewModel
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentArgs
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentRepository
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentSendFragment
import kotlinx.coroutines.launch

/**
 * The sport video's comments page: the video's comments, and the comment box that the screen's
 * edit bar opens (the "sport_comment" event); a sent comment, with its photo, is saved and shown
 * on top.
 */
class SportVideoCommentFragment : Fragment() {

    /**
     * Activity-scoped; used here only for its toastStr.
     */
    private val viewModel: SportVideoViewModel by activityViewModels()

    /** Uploads a comment's photo, as the live chat does. */
    private val chatViewModel: SportLiveBulletChatViewModel by viewModels()

    private val repository by lazy { SportCommentRepository() }

    /**
     * Created once per fragment. Each successful load replaces its list.
     */
    private val adapter = SportVideoCommentAdapter(mutableListOf())

    /**
     * Read from the arguments in onViewCreated. It is 0 when no id was given.
     */
    private var sportId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@SportVideoCommentFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sportId = arguments?.getLong(SportCommentArgs.ARG_PARAM1) ?: 0L
        // Each event opens a fresh send sheet in childFragmentManager, so the sheet belongs to
        // this fragment.
        LiveEventBus.get<SportCommentEvent>("sport_comment").observe(viewLifecycleOwner) {
            SportCommentSendFragment.newInstance().show(childFragmentManager) { content, imagePath -> save(content, imagePath) }
        }
        load()
    }

    /**
     * Always fetches the first page: maxId "0" with size "60". The result replaces the list rather
     * than adding to it.
     */
    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            val params = hashMapOf("commentType" to "6", "size" to "60", "maxId" to "0", "sort" to "3",
                "targetId" to sportId.toString(), "targetType" to "1")
            when (val result = repository.fetchComments(params)) {
                is ResState.Success -> {
                    // Each row is wrapped with item type 0. Null data gives an empty list here and
                    // a count of 0 below.
                    adapter.setList(result.data?.rows.orEmpty().map { MultipleSportCommendItem(0, it) })
                    // Posts the total for other parts of the screen to pick up. The count comes
                    // from the response, not from the size of the row list.
                    LiveEventBus.get<SportCommentCountEvent>("sport_comment_number").post(SportCommentCountEvent(result.data?.total ?: 0L))
                }
                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }
    }

    /**
     * Called from the send sheet. The photo must upload before the comment is saved, because the
     * comment body carries the uploaded images.
     */
    private fun save(content: String?, imagePath: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The elvis applies only to the upload result. A comment without a photo goes on with
            // null images, but a failed upload shows big_fail and saves nothing.
            val images = if (imagePath == null) null else chatViewModel.commentImages(imagePath) ?: run {
                viewModel.toastStr.postValue(getString(R.string.big_fail))
                return@launch
            }
            // The video id fills two fields of the body, and the device info comes from
            // AppInfoUtils.
            val body = SaveSportCommentBody(6, content, sportId, null, null, sportId, 1, images, AppInfoUtils.getDeviceInfo(requireContext()))
            when (val result = repository.saveComment(body)) {
                is ResState.Success -> load()
                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }
    }

    companion object {
        /**
         * A null id is stored as 0L, which onViewCreated reads back into sportId.
         */
        fun newInstance(sportId: Long?) = SportVideoCommentFragment().apply {
            arguments = bundleOf(SportCommentArgs.ARG_PARAM1 to (sportId ?: 0L))
        }
    }
}
