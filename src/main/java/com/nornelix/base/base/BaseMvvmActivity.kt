/*
 * Base activity that connects a view model's toast and loading signals to the screen. onCreate
 * observes toastStr, toastCenterStr and loadingLiveData with the activity as lifecycle owner, then
 * calls onCreateObserverEvent. onResume and onPause call onResumeObserverEvent and
 * onPauseRemoveObserverEvent. The loading flag drives a single lazily built LoadingDialog held in
 * dialog: showLoadingDialog creates and shows it, dismissLoadingDialog hides it, and onDestroy
 * dismisses it before the activity goes away.
 */
package com.nornelix.base.base

import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.nornelix.base.R
import com.nornelix.base.view.LoadingDialog
import kotlin.math.max

abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseLogicActivity<VB, VM>() {
    /**
     * Built on the first showLoadingDialog call and reused after that; it stays null until then,
     * which dismissLoadingDialog tolerates.
     */
    private var dialog: LoadingDialog? = null

  private fun setupEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val systemGestures = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())

            view.setPadding(
                max(systemBars.left, displayCutout.left),
                max(systemBars.top, displayCutout.top),
                max(systemBars.right, displayCutout.right),
                max(systemBars.bottom, systemGestures.bottom)
            )
            windowInsets
        }
    }

    open fun dismissLoadingDialog() {
        // Dismisses only a dialog that is currently showing, so calling it when nothing was shown,
        // or a second time, does nothing.
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the activity as owner, messages are delivered only while it is at least started,
        // and the observers are removed on destroy.
        viewModel.toastStr.observe(this) { msg ->
            toast(msg)
        }

        viewModel.toastCenterStr.observe(this) { msg ->
            toastCenter(msg)
        }

        // A true value shows the dialog and false hides it, so repeated true values reuse the same
        // dialog.
        viewModel.loadingLiveData.observe(this) { show ->
            if (show) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        onCreateObserverEvent()
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()

        // 清理对话框的监听器
        if (!supportFragmentManager.isDestroyed) {
            mLogOutDialogFragment?.let {
                if (dialog?.isShowing == null) {
                    it.dismiss()
                }
                it.listener = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        onPauseRemoveObserverEvent()
    }

    override fun onResume() {
        super.onResume()
        onResumeObserverEvent()
    }

    open fun showLoadingDialog() {
        // Skips showing while the activity is finishing, because its window is about to be torn
        // down.
        if (isFinishing) return
        if (dialog == null) {
            dialog = LoadingDialog.Builder(this)
                .setMessage(getString(R.string.base_loading))
                .setCancelable(true)
                .create()
        }
        dialog?.show()
    }

}
