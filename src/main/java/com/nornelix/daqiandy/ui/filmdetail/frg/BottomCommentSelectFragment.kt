/*
 * Builds a two-row action sheet for a comment reply. Like always comes first. The second row is
 * Delete when the uid given to newInstance equals UserStorage.getUid(), and Report otherwise. The
 * uid travels in the arguments Bundle, so it is still there after recreation, while the
 * SelectListener lives only in the field set by setOnSelectListener. A tap closes the sheet and
 * then turns the row's action code into one listener call.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.UserStorage
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomSelectListAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.daqiandy.ext.itemClick

/**
 * Bottom sheet of the actions on a comment reply: like, and report for others' comments or delete
 * for the user's own (the author's uid is the argument). A tap goes to the [SelectListener].
 */
class BottomCommentSelectFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    interface SelectListener {
        fun forReport()
        fun forPraise()
        fun forDelete()
    }

    private var listener: SelectListener? = null

    companion object {
        private const val ARG_UID = "uid"
        private const val ACTION_REPORT = 1
        private const val ACTION_PRAISE = 2
        private const val ACTION_DELETE = 3

        @JvmStatic
        fun newInstance(uid: Long) = BottomCommentSelectFragment().apply {
            arguments = Bundle().apply { putLong(ARG_UID, uid) }
        }
    }

    fun setOnSelectListener(listener: SelectListener) {
        this.listener = listener
    }

    override fun initView() {
        binding.title.text = getString(R.string.short_video_select_action_title)
        // For example, uid 42 against a stored uid of 42 gives the rows Like and Delete; uid 43
        // gives Like and Report.
        val own = arguments?.getLong(ARG_UID) == UserStorage.getUid()
        val items = listOf(
            BottomSelectItemBean(getString(R.string.comment_action_like), ACTION_PRAISE),
            if (own) BottomSelectItemBean(getString(R.string.comment_action_delete), ACTION_DELETE)
            else BottomSelectItemBean(getString(R.string.comment_action_report), ACTION_REPORT)
        )
        val adapter = BottomSelectListAdapter(items)
        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        binding.rlvList.adapter = adapter
        adapter.itemClick { _, _, position ->
            dismiss()
            // Rows are matched by their action code, not by position, because position 1 is Delete
            // or Report depending on who wrote the comment.
            when (items[position].value) {
                ACTION_REPORT -> listener?.forReport()
                ACTION_PRAISE -> listener?.forPraise()
                ACTION_DELETE -> listener?.forDelete()
            }
        }
    }
}
