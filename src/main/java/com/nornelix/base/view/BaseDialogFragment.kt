package com.nornelix.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.nornelix.base.base.ViewBindingUtil

/**
 * DialogFragment base: inflates the ViewBinding named by the type argument, then calls
 * [initView], [initData] and [initListener] once the view exists.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null

    val binding: VB get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewBindingUtil.inflate(this, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** A touch outside the dialog closes it only when the dialog is cancelable. */
    fun CanceledOnTouchOutside() {
        dialog?.setCanceledOnTouchOutside(isCancelable)
    }

    /** The back key closes the dialog only when the dialog is cancelable. */
    fun setBackEnable() {
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK && !isCancelable }
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}
}
