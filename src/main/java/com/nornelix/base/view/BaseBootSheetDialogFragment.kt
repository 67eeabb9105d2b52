package com.nornelix.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.base.base.ViewBindingUtil

/**
 * Bottom-sheet dialog base: inflates the ViewBinding named by the type argument, then calls
 * [initView], [initData] and [initListener] once the view exists.
 */
abstract class BaseBootSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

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

    /** The binding stays until onDestroy: sheets such as FirstRechargeFragment still reach their views there. */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}
}
