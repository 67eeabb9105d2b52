/*
 * Runs the main page of a sport video screen: the related videos list and the like button. The
 * related list is built once from the activity view model's videoBean, leaving out the current
 * video, and a tap opens that video and finishes this activity. When the arguments carry a
 * non-zero id, the like state is fetched for signed-in users. A tap on the like button then goes
 * through requireLogin before saving the opposite state. The liked field holds the last state
 * shown, and each tap uses it to choose what to send.
 */
package com.nornelix.daqiandy.ui.sportvideo.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.ResState
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SportsCommonAdapter
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.bean.SportVideoBean
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateBody
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateSaveBody
import com.nornelix.daqiandy.ui.sportvideo.SportVideoContentActivity
import com.nornelix.daqiandy.ui.sportvideo.SportVideoRepository
import com.nornelix.daqiandy.ui.sportvideo.SportVideoViewModel
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportVideoArgs
import kotlinx.coroutines.launch

/** The sport video's main page: the like button and the related videos, each opening its screen. */
class SportVideoMainFragment : Fragment() {

    /**
     * Activity-scoped, so videoBean here is whatever the activity has loaded by the time this view
     * is created.
     */
    private val viewModel: SportVideoViewModel by activityViewModels()

    private val repository by lazy { SportVideoRepository() }

    /**
     * Written only by showLike, so it always matches the button text.
     */
    private var liked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sport_video_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored 0 (written by newInstance for a null id) becomes null, which later skips the
        // like logic.
        val sportId = arguments?.getLong(SportVideoArgs.ARG_PARAM1)?.takeIf { it != 0L }
        val like = view.findViewById<TextView>(R.id.tvSportVideoLike)!!
        // The list is built from videoBean as it is now. If the video is not loaded yet, the list
        // stays empty, because nothing here rebuilds it.
        val related = SportsCommonAdapter(viewModel.videoBean?.relation?.filter { it.id != sportId }?.toMutableList() ?: mutableListOf())
        view.findViewById<RecyclerView>(R.id.rvSportVideoRelation)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = related
        }
        // The current activity finishes after launching the next one, so tapping through related
        // videos does not stack screens.
        related.itemClick { _, _, position ->
            SportVideoContentActivity.launch(requireActivity(), related.data[position])
            requireActivity().finish()
        }
        // With no id, the like button gets no listener and no state is fetched.
        sportId ?: return
        // Only signed-in users fetch their like state. Otherwise liked stays false and the label
        // stays as the layout set it.
        if (viewModel.isLogin()) {
            viewLifecycleOwner.lifecycleScope.launch {
                val state = repository.getSportVideoLikeState(SportVideoLikeStateBody(sportId))
                if (state is ResState.Success) showLike(like, state.data == true)
            }
        }
        like.setOnClickListener {
            // The save runs at once when signed in, or after a sign-in started here succeeds.
            viewModel.requireLogin(requireActivity()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Sends 0 when the video is liked (to unlike it) and 1 otherwise. On success
                    // the shown state flips.
                    val result = repository.saveSportVideoLikeState(SportVideoLikeStateSaveBody(sportId, if (liked) 0 else 1))
                    if (result is ResState.Success) showLike(like, !liked)
                    else if (result is ResState.Error) viewModel.toastStr.postValue(result.exception.msg)
                }
            }
        }
    }

    private fun showLike(view: TextView, state: Boolean) {
        liked = state
        view.setText(if (state) R.string.sport_video_liked else R.string.sport_video_like)
    }

    companion object {
        fun newInstance(sportId: Long?, video: SportVideo?, videoBean: SportVideoBean?) = SportVideoMainFragment().apply {
            // The arguments carry the id (null becomes 0L) and the video under ARG_PARAM2.
            arguments = bundleOf(SportVideoArgs.ARG_PARAM1 to (sportId ?: 0L), SportVideoArgs.ARG_PARAM2 to video)
        }
    }
}
