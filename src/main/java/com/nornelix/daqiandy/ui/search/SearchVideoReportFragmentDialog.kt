/*
 * Builds an AlertDialog with a title, a single text field and Cancel and Submit buttons. Submit
 * trims the typed text and hands it to submit, which sends it through SearchRepository. A toast
 * appears only when the server answers with success.
 */
package com.nornelix.daqiandy.ui.search

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.ResState
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.requestBody.MovieSourceApplyBody
import kotlinx.coroutines.launch

/** "Request a movie" from search: the user names a film that search did not find and it is sent to `moviesource/apply`. */
class SearchVideoReportFragmentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setHint(R.string.search_report_hint) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.search_report_title)
            .setView(input)
            .setNegativeButton(R.string.search_report_cancel, null)
            .setPositiveButton(R.string.search_report_submit) { _, _ -> submit(input.text.toString().trim()) }
            .create()
    }

    /**
     * Blank input sends nothing, and a detached fragment with no activity sends nothing either.
     * The request runs in the activity's lifecycle scope because the dialog is dismissed as the
     * button fires. runCatching turns a thrown error into null, so a failed request shows no
     * message.
     */
    private fun submit(name: String) {
        if (name.isEmpty()) return
        val activity = activity ?: return
        activity.lifecycleScope.launch {
            val res = runCatching { SearchRepository().applyCreateMovies(MovieSourceApplyBody(name, "", "", token = null)) }.getOrNull()
            if (res is ResState.Success) activity.toast(R.string.report_sucess_tip)
        }
    }
}
