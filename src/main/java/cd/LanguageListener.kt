package cd

import com.nornelix.base.bean.LanguageBean

/** Answers of the language chooser dialog. */
interface LanguageListener {
    /** The user picked [mLanguageBean]. */
    fun onLanguageSelected(mLanguageBean: LanguageBean)

    /** The dialog closed. */
    fun onLanguageDialogDismiss()
}
