package com.nornelix.daqiandy.ui.language.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cd.LanguageListener
import com.nornelix.base.bean.LanguageBean
import com.nornelix.daqiandy.R

/**
 * First-run app language picker: lists the supported languages; a tap hands the choice to the
 * [LanguageListener] and closes; closing tells the listener too. The list is kept in the arguments
 * and the listener is the host activity, so a dialog the system recreates still works.
 */
class AppLanguageFragmentDialog : DialogFragment() {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val languages: List<LanguageBean> by lazy { arguments?.getSerializable("languages") as? List<LanguageBean> ?: emptyList() }
    private var listener: LanguageListener? = null

    companion object {
        fun newInstance(list: List<LanguageBean>, listener: LanguageListener) = AppLanguageFragmentDialog().apply {
            arguments = Bundle().apply { putSerializable("languages", ArrayList(list)) }
            this.listener = listener
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = context as? LanguageListener
    }

    fun show(manager: FragmentManager) = show(manager, "AppLanguageFragmentDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_app_language, container, false)
        val list = view.findViewById<ListView>(R.id.lv_language)!!
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, languages.map { it.name ?: it.value ?: "" })
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onLanguageSelected(languages[position])
            dismiss()
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onLanguageDialogDismiss()
    }
}
