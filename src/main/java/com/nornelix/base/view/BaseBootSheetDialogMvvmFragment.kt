/*
 * Adds a ViewModel to the bottom-sheet base and turns its two message streams into toasts.
 */
package com.nornelix.base.view

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter

/**
 * [BaseBootSheetDialogFragment] with a ViewModel: shows its toast and centre-toast messages while the view
 * exists.
 */
abstract class BaseBootSheetDialogMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseBootSheetDialogFragment<VB>() {

    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers start after the base has run initView, initData and initListener, and
        // end with viewLifecycleOwner when the view is destroyed.
        viewModel.toastStr.observe(viewLifecycleOwner) { toast(it) }
        viewModel.toastCenterStr.observe(viewLifecycleOwner) { toastCenter(it) }
    }
}
