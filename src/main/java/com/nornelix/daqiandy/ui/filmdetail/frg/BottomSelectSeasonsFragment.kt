/*
 * Builds a season list from the seasons passed to newInstance. They travel as a serialized
 * ArrayList in the arguments, so onCreate can read them back even after recreation. initView
 * selects the season flagged as current. A tap calls the caller's OnItemClickListener and then
 * closes the sheet. The listener is set only by show(), so it is absent after recreation.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.EpisodesRecommendSeasonAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.daqiandy.ext.itemClick
import java.io.Serializable

/** Bottom sheet listing the film's seasons, the current one selected; a tap goes to the caller's listener. */
class BottomSelectSeasonsFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    private var seasons: MutableList<MovieResult.SeasonBean> = mutableListOf()
    private var listener: OnItemClickListener? = null

    companion object {
        private const val ARG_SEASONS = "seasons"

        @JvmStatic
        fun newInstance(seasons: List<MovieResult.SeasonBean>) = BottomSelectSeasonsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SEASONS, ArrayList(seasons) as Serializable) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (arguments?.getSerializable(ARG_SEASONS) as? ArrayList<MovieResult.SeasonBean>)?.let { seasons = it }
    }

    override fun initView() {
        binding.title.text = getString(R.string.season)
        val adapter = EpisodesRecommendSeasonAdapter(seasons)
        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        binding.rlvList.adapter = adapter
        // isCurrent == true treats null as not current. With seasons [S1, S2 current, S3] this
        // selects 1; with no season current it passes -1.
        adapter.setSelectPosition(seasons.indexOfFirst { it.isCurrent == true })
        adapter.itemClick { adapter, view, position ->
            listener?.onItemClick(adapter, view, position)
            // The listener runs before dismiss(), while the sheet is still attached.
            dismiss()
        }
    }

    fun show(manager: FragmentManager, listener: OnItemClickListener) {
        this.listener = listener
        super.show(manager, "BottomSelectSeasonsFragment")
    }
}
