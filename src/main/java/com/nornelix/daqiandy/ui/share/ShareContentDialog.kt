/*
 * A bottom-sheet dialog that lets the user copy a share link, share the app package or open a
 * wider share option. The caller sets the share parameters through showWithParams before the
 * dialog is shown. initData then passes those parameters to the view model and displays its
 * content text or share URL. It also wires the three buttons, each of which reports an analytics
 * event and calls ShareUtils. onStart expands the sheet fully once the view is laid out.
 */
package com.nornelix.daqiandy.ui.share

import com.nornelix.base.ext.toast
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nornelix.base.ext.setOnViewClick
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.databinding.FragmentShareContentBinding
import analytics.EventTracker

class ShareContentDialog : BaseBootSheetDialogMvvmFragment<FragmentShareContentBinding, ShareContentViewModel>() {

    var sourceId: String? = null
    var title: String? = null
    var desc: String? = null
    var type: Int = 1
    var url: String = ""
    var configItem: ConfigItem? = null
    var lastPosition: Long? = null
    var extra: String? = null
    var matchType: String? = ""
    var startPosition = -1L

    override val viewModel: ShareContentViewModel by viewModels()

    override fun initData() {
        super.initData()
        // The fields reach this point only through showWithParams or direct assignment, so they
        // must be set before the dialog is shown; configItem and extra are not forwarded.
        viewModel.setParams(sourceId, title, desc, lastPosition, type, url, matchType ?: "", startPosition)
        viewModel.contentLiveData.observe(this) {
            binding.content.text = it
        }

        // A non-blank share URL is shown at once, and any later contentLiveData value replaces it.
        if (!viewModel.shareUrl.isNullOrBlank()) {
            binding.apply {
                content.text = viewModel.shareUrl
            }
        }

        // shareWay: 1 = copy link, 2 = share apk, 3 = more
        binding.ctMore.setOnViewClick {
            // With no attached activity the click does nothing and no event is reported.
            activity?.let {
                EventTracker.report(4, shareWay = 3)
                ShareUtils.shareLink(it, viewModel.shareUrl) {
                    this@ShareContentDialog.toast(getString(R.string.share_faile))
                }
            }
        }

        binding.ctCopyLink.setOnViewClick {
            if (!viewModel.shareUrl.isNullOrBlank()) {
                EventTracker.report(4, shareWay = 1)
                // The assertion relies on the isNullOrBlank check above, which rules out null.
                val shareUrl = viewModel.shareUrl!!
                ShareUtils.copyText(shareUrl)
                this@ShareContentDialog.toast(getString(R.string.share_copy))
            }
            // The sheet closes even when there was no URL to copy, unlike the other two buttons.
            dismiss()
        }

        binding.ctShareApk.setOnViewClick {
            activity?.let {
                EventTracker.report(4, shareWay = 2)

                ShareUtils.shareApk(it) {
                    this@ShareContentDialog.toast(getString(R.string.share_faile))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Posting waits until the view is attached, so the dialog's design_bottom_sheet container
        // can be found.
        view?.post {
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).apply {
                    // -1 is BottomSheetBehavior's automatic peek height.
                    peekHeight = -1
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    fun showWithParams(
        manager: FragmentManager,
        sourceId: String?,
        title: String?,
        desc: String?,
        lastPosition: Long? = null,
        type: Int = 1,
        url: String = "",
        matchType: String = "",
        startPosition: Long = -1L
    ) {
        this.sourceId = sourceId
        this.title = title
        this.desc = desc
        this.lastPosition = lastPosition
        this.type = type
        this.url = url
        this.matchType = matchType
        this.startPosition = startPosition
        // Showing comes last so that initData sees the fields assigned above.
        super.show(manager, TAG)
    }

    companion object {
        const val TAG = "ShareContentDialog"

        @JvmStatic
        fun newInstance(): ShareContentDialog = ShareContentDialog()
    }
}
