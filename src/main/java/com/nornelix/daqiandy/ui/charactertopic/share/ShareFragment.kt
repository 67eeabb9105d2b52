/*
 * A dialog fragment that never shows a view. show stores the arguments and adds the fragment;
 * onCreate then builds the text, opens the system share sheet through ShareUtil and dismisses at
 * once.
 */
package com.nornelix.daqiandy.ui.charactertopic.share

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.nornelix.daqiandy.utils.ShareUtil

/**
 * Shares a title (a channel, a topic) through the system share sheet: the text is the title and,
 * when given, the link of its author page, else its cover.
 */
class ShareFragment : DialogFragment() {

    companion object {
        private const val KEY_COVER = "cover"
        private const val KEY_TITLE = "title"
        private const val KEY_AUTHOR_URL = "authorUrl"
        private const val KEY_CAT_ID = "catId"
        private const val KEY_DATA_PLATFORM_TYPE = "dataPlatformType"

        @JvmStatic
        fun newInstance() = ShareFragment()
    }

    fun show(
        manager: FragmentManager,
        cover: String?,
        title: String?,
        authorUrl: String?,
        catId: Long?,
        dataPlatformType: Int
    ) {
        // Arguments are set before super.show, so onCreate finds them.
        arguments = bundleOf(
            KEY_COVER to cover,
            KEY_TITLE to title,
            KEY_AUTHOR_URL to authorUrl,
            KEY_CAT_ID to catId,
            KEY_DATA_PLATFORM_TYPE to dataPlatformType
        )
        super.show(manager, "ShareFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        val title = args?.getString(KEY_TITLE)
        // authorUrl wins over cover. For example, title A, authorUrl null and cover c.jpg give the
        // text A, a line break, then c.jpg.
        val link = args?.getString(KEY_AUTHOR_URL) ?: args?.getString(KEY_COVER)
        // listOfNotNull drops missing parts, so with neither title nor link the text is empty.
        val text = listOfNotNull(title, link).joinToString("\n")
        ShareUtil.shareText(requireContext(), title, text)
        // Allowing state loss keeps the dismissal from throwing if the state has already been
        // saved.
        dismissAllowingStateLoss()
    }
}
