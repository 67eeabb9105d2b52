/*
 * Lists the video qualities the caller passes to show() in a ClarityAdapter and forwards each tap,
 * with its adapter, view and position, to the caller's OnItemClickListener. The list and the
 * listener live only in the fields set by show(), not in the arguments. A tap does not close the
 * sheet; closing is left to the listener.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ClarityAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.daqiandy.ext.itemClick

/** Bottom sheet listing the qualities of the playing video; a tap goes to the caller's listener. */
class BottomSelectDefinitionFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    private var list: MutableList<MovieResult.VideoBean> = mutableListOf()
    private var listener: OnItemClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = BottomSelectDefinitionFragment()
    }

    override fun initView() {
        binding.title.text = getString(R.string.live_detail_select_quality)
        val adapter = ClarityAdapter(list)
        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        binding.rlvList.adapter = adapter
        adapter.itemClick { adapter, view, position ->
            listener?.onItemClick(adapter, view, position)
        }
    }

    fun show(manager: FragmentManager, list: MutableList<MovieResult.VideoBean>, listener: OnItemClickListener) {
        // Stores the caller's list object itself; initView hands that same object to
        // ClarityAdapter.
        this.list = list
        this.listener = listener
        super.show(manager, "BottomSelectDefinitionFragment")
    }
}
