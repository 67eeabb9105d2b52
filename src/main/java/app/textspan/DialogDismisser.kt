package app.textspan

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows and dismisses dialog fragments without failing after the state was saved. */
object DialogDismisser {
    /** Dismisses [dialog] if it is added; after onSaveInstanceState it is dismissed allowing state loss. */
    @JvmStatic
    fun dismiss(dialog: DialogFragment?) {
        dialog ?: return
        if (!dialog.isAdded) return
        if (dialog.parentFragmentManager.isStateSaved) dialog.dismissAllowingStateLoss() else dialog.dismiss()
    }

    @JvmStatic
    fun dismissDialog(dialog: DialogFragment?) = dismiss(dialog)

    /** Shows [dialog] under [tag] unless it is already added; after the state was saved it is committed allowing loss. */
    @JvmStatic
    fun showDialog(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
        if (dialog.isAdded || manager.isDestroyed) return
        if (manager.isStateSaved) {
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
        } else {
            dialog.show(manager, tag)
        }
    }
}

/** Shows this dialog under [tag], committing allowing state loss. */
fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String?) {
    if (isAdded || manager.isDestroyed) return
    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
}
