/*
 * Shows a titled bottom sheet list of BottomSelectItemBean rows and reports the tapped row to a
 * listener. show() stores the title, list and listener before handing the fragment to the
 * FragmentManager. initView later reads those fields to build the RecyclerView, so show() must be
 * the way the sheet is opened.
 */
package com.nornelix.daqiandy.ui.videofeature.frg

import com.nornelix.daqiandy.ext.itemClick
import android.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.adapter.BottomSelectListAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.base.ext.addDivider

class BottomSelectListFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    /**
     * title, list and listener are set only by show(). A sheet the system recreates (rotation, a
     * restored process) has none of them, so it closes at once.
     */
    lateinit var title: String
    lateinit var list: List<BottomSelectItemBean>
    lateinit var listener: OnItemSelectedListener

    companion object {
        @JvmStatic
        fun newInstance() = BottomSelectListFragment()
    }

    override fun initView() {
        // Checking listener alone is enough, because show() sets all three fields together.
        if (!::listener.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        binding.title.text = title
        val adapter = BottomSelectListAdapter(list)
        binding.rlvList.adapter = adapter
        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        // The divider height is 12 dp converted to pixels and truncated, so a density of 2.75
        // gives 33.0, which becomes 33 px.
        binding.rlvList.addDivider(
            Color.parseColor("#2d2d37"),
            (requireContext().resources.displayMetrics.density * 12).toInt()
        )
        // position indexes the same list that was given to the adapter, so the listener receives
        // that row's bean before the sheet closes.
        adapter.itemClick { _, _, position ->
            listener.onItemSelected(
                list[position]
            )
            dismiss()
        }
    }

    fun show(
        manager: FragmentManager,
        title: String,
        list: List<BottomSelectItemBean>,
        listener: OnItemSelectedListener
    ) {
        this.title = title
        this.list = list
        this.listener = listener
        super.show(manager, "BottomSelectListFragment")
    }

    interface OnItemSelectedListener {
        fun onItemSelected(itemBean: BottomSelectItemBean)
    }

}
