/*
 * Sets a view's bottom padding to the navigation bar height. attachInsetsListener routes each
 * insets dispatch on the view to applyBottomInset, and requestInsets asks for a new dispatch; both
 * do nothing above API 30 (R).
 */
package app.util

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.nornelix.base.utils.LogUtils

/**
 * 单页面独立适配底部导航栏
 */
object NavBarInsetsHelper {

    /**
     * 核心逻辑：获取底部安全区并设置 PaddingBottom
     */
    fun applyBottomInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 1. 获取底部导航栏高度
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        // Left, top and right padding are kept, and the bottom padding is replaced rather than
        // added to, so repeated dispatches don't make it grow.
        LogUtils.logVerbose("NavBarInsetsHelper===1111==="+bottomInset)

        // 2. 设置给指定的 View
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottomInset
        )
        // The insets are returned unchanged, not consumed.
        return insets
    }

    /**
     * 触发 insets 请求（仅 SDK <= 30 生效）
     */
    fun requestInsets(bottomView: View) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            LogUtils.logVerbose("NavBarInsetsHelper===222==")
            // Call this after attachInsetsListener, so the dispatch it requests reaches
            // applyBottomInset.
            ViewCompat.requestApplyInsets(bottomView)
        }
    }

    /**
     * 绑定监听器（仅 SDK <= 30 生效）
     */
    fun attachInsetsListener(activity: Activity, bottomView: View) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // This listener replaces any listener set earlier on this view through ViewCompat.
            ViewCompat.setOnApplyWindowInsetsListener(bottomView) { v, insets ->
                applyBottomInset(v, insets)
            }
        }
    }


}
