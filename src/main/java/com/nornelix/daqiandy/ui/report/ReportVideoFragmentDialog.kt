/*
 * newInstance puts the screen's event type in the arguments bundle and keeps the listener and
 * report types in fields, which onCreateView uses to build the list. A row tap records the
 * selection in the adapter and shows or hides the description box. Submit reads that selection
 * back, so nothing is sent until a row is chosen, and the listener is called before the sheet
 * closes.
 */
package com.nornelix.daqiandy.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.ext.itemClick

/**
 * Bottom sheet to report a video: the report types to pick one from, a description box for types
 * that ask for one, and "Submit", which hands the type, the text and the screen's event type to
 * [mReportVideoFragmentDialogListener] and closes the sheet.
 */
class ReportVideoFragmentDialog : BottomSheetDialogFragment() {

    /**
     * Public, so a caller may also set or replace it; when it is null, Submit still closes the
     * sheet but nothing is reported.
     */
    var mReportVideoFragmentDialogListener: ReportVideoFragmentDialogListener? = null
    private var reportTypes: List<ReportTypeBean> = emptyList()

    companion object {
        private const val KEY_UI_EVENT_TYPE = "uiEventType"

        @JvmStatic
        fun newInstance(
            listener: ReportVideoFragmentDialogListener,
            uiEventType: Int,
            reportTypes: List<ReportTypeBean>
        ) = ReportVideoFragmentDialog().apply {
            arguments = bundleOf(KEY_UI_EVENT_TYPE to uiEventType)
            mReportVideoFragmentDialogListener = listener
            this.reportTypes = reportTypes
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, "ReportVideoFragmentDialog")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_report_video_dialog, container, false)
        val etDescription = root.findViewById<EditText>(R.id.etDescription)!!
        // A new mutable copy, so the adapter does not hold the caller's list.
        val reportAdapter = ReportVideoAdapter(reportTypes.toMutableList())
        root.findViewById<RecyclerView>(R.id.rvReport)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reportAdapter
        }
        reportAdapter.itemClick { _, _, position ->
            reportAdapter.selectedPosition = position
            // All rows are rebound, not only the tapped one, so both the old and the new selected
            // rows are redrawn.
            reportAdapter.notifyDataSetChanged()
            // A type whose needAddContent is false or null hides the box; text typed earlier stays
            // in it but is not sent while it is hidden.
            etDescription.visibility = if (reportAdapter.data[position].needAddContent == true) View.VISIBLE else View.GONE
        }
        root.findViewById<View>(R.id.tvSubmit)!!.setOnClickListener {
            // With no selection, or a position outside the data, the click ends without calling
            // the listener or closing the sheet.
            val type = reportAdapter.selectedPosition?.let { reportAdapter.data.getOrNull(it) } ?: return@setOnClickListener
            val description = if (etDescription.visibility == View.VISIBLE) etDescription.text.toString() else ""
            // The event type falls back to 0 when arguments are missing.
            mReportVideoFragmentDialogListener?.resultCallBack(type, description, arguments?.getInt(KEY_UI_EVENT_TYPE) ?: 0)
            dismissAllowingStateLoss()
        }
        return root
    }
}
