package com.nornelix.base.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper

/**
 * Activity base: inflates the ViewBinding named by the type argument, sets it as the content, then
 * calls [initView], [initData] and [initListener] in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    /** Closes the screen on a swipe from the left edge, while [swipeBackEnable] allows it. */
    lateinit var mSwipeBackHelper: BGASwipeBackHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingUtil.inflate(this, layoutInflater, null)
        setContentView(binding.root)
        mSwipeBackHelper = BGASwipeBackHelper(this).apply { setSwipeBackEnable(swipeBackEnable()) }
        if (!isShowStatusBar()) {
            WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        }
        initView()
        initData()
        initListener()
    }

    /** false hides the status bar. */
    open fun isShowStatusBar(): Boolean = true

    /** Whether this screen may be closed by swiping from the left edge. */
    open fun swipeBackEnable(): Boolean = true

    /** Pads [view] at the top by the status bar's height, so its content starts below the status bar. */
    fun applyStatusBarPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}
}
