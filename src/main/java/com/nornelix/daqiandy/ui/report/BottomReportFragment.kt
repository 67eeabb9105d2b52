/*
 * setData stores the title, category type and comment id in fields and then shows the sheet, so
 * initView reads them once the view exists. initView fills the list from getReportCategory for
 * that type. A row tap sends the chosen category with the comment id through filmCommentReport.
 * Both requests run in lifecycleScope and report a failure by toast.
 */
package com.nornelix.daqiandy.ui.report

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.ResState
import com.nornelix.base.ext.toast
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomSelectListAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody
import kotlinx.coroutines.launch

/**
 * Bottom sheet that reports a comment: it lists the report categories of the given type, and a
 * tap sends the chosen category for the comment, then closes.
 */
class BottomReportFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    /**
     * Set only by setData; a sheet shown through newInstance alone keeps a null title and zero
     * type and id.
     */
    private var title: String? = null
    private var type = 0
    private var targetId = 0L
    private val repository by lazy { ReportRepository() }

    companion object {
        @JvmStatic
        fun newInstance() = BottomReportFragment()
    }

    override fun initView() {
        binding.title.text = title
        val adapter = BottomSelectListAdapter(emptyList())
        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        binding.rlvList.adapter = adapter
        // The tapped row's value is the category id, and the sheet is dismissed once the request
        // returns, whether it succeeded or failed.
        adapter.itemClick { _, _, position ->
            val categoryId = adapter.data[position].value
            lifecycleScope.launch {
                when (val result = repository.filmCommentReport(FilmCommentReportBody(categoryId, targetId))) {
                    is ResState.Success -> toast(getString(R.string.report_sucess_tip))
                    is ResState.Error -> toast(result.exception.msg)
                }
                dismiss()
            }
        }
        lifecycleScope.launch {
            val result = repository.getReportCategory(type)
            if (result is ResState.Success) {
                // A missing name becomes empty text and a missing id becomes 0; setList replaces
                // the empty list the adapter was built with.
                adapter.setList(result.data.orEmpty().map { BottomSelectItemBean(it.name ?: "", it.id ?: 0) })
            } else if (result is ResState.Error) {
                toast(result.exception.msg)
            }
        }
    }

    /** Shows the sheet titled [title] to report comment [targetId] under the categories of [type]. */
    fun setData(manager: FragmentManager, title: String, type: Int, targetId: Long) {
        this.title = title
        this.type = type
        this.targetId = targetId
        // The fields are set before show, because the view and initView are created after it.
        show(manager, "BottomReportFragment")
    }
}
