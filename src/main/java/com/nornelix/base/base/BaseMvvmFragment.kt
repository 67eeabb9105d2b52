/*
 * Fragment version of the activity base. Once the view exists, onViewCreated observes the view
 * model's toast and loading LiveData with viewLifecycleOwner. The loading flag shows or hides a
 * single lazily created LoadingDialog, which onDestroy dismisses.
 */
package com.nornelix.base.base

import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.nornelix.base.R
import com.nornelix.base.view.LoadingDialog

/**
 * 需要使用ViewModel 的Fragment继承这个BaseMvvmFragment
 */
abstract class BaseMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB>() {

    abstract val viewModel: VM

    private var dialog: LoadingDialog? = null

    open fun dismissLoadingDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 弹土司
        viewModel.toastStr.observe(viewLifecycleOwner, {
            toast(it)
        })

        viewModel.toastCenterStr.observe(viewLifecycleOwner) { msg ->
            toastCenter(msg)
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner, {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })
    }

    open fun showLoadingDialog() {
        // The dialog is built once from the hosting activity and reused on later calls.
        if (dialog == null) {
            dialog = LoadingDialog.Builder(activity)
                .setMessage(getString(R.string.base_loading))
                .setCancelable(true)
                .create()
        }
        dialog?.show()
    }

}
