/*
 * Shows one list tab of the match screen as a bare RecyclerView. Its adapter comes from the
 * hosting CricketContentActivity, which owns and fills it, so the page keeps no data of its own.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list tab of the cricket match (squads, standings): the list of [CricketContentActivity.pageAdapter]. */
class CricketListPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // The cast means this page only works inside CricketContentActivity. The index is read
            // from the arguments, so a page that the pager recreates gets the same list back.
            adapter = (requireActivity() as CricketContentActivity).pageAdapter(requireArguments().getInt(ARG_INDEX))
        }

    companion object {
        private const val ARG_INDEX = "index"

        fun newInstance(index: Int) = CricketListPageFragment().apply { arguments = bundleOf(ARG_INDEX to index) }
    }
}
