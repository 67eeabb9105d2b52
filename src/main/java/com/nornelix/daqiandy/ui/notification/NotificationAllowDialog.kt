/*
 * A dialog asks the user to turn on notifications. It shows a message chosen by an integer type
 * passed in its arguments, and a guide image chosen by the app's language setting. newInstance
 * stores the type and records the show time with NotificationPromptManager, and onCreate reads the
 * type back before initView uses it. Allow opens the system notification settings, while Not Allow
 * raises the manager's stored decline count; both buttons dismiss the dialog and report analytics
 * codes 1 and 2. onStart makes the dialog non-cancelable and as wide as the screen.
 */
package com.nornelix.daqiandy.ui.notification

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.analytics.AnalyticsEvents
import app.util.NotificationPermissionHelper
import com.bumptech.glide.Glide
import com.nornelix.base.ext.singleClick
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.databinding.DialogNotificationAllowLayoutBinding
import com.nornelix.base.utils.ScreenUtils
import com.nornelix.base.config.AndroidHttpConfig

/**
 * 通知开启引导弹窗
 */
class NotificationAllowDialog : BaseDialogFragment<DialogNotificationAllowLayoutBinding>() {
    companion object {
        const val ARGUMENT_KEY = "param1"

        /**
         * 新建实例
         */
        fun newInstance(type: Int): NotificationAllowDialog {
            val fragment = NotificationAllowDialog()
            val args = Bundle()
            args.putInt(ARGUMENT_KEY, type)
            fragment.arguments = args
            // The show time is recorded when the instance is built, not when it is displayed, so a
            // fragment that is created but never shown still counts toward the once-per-day limit
            // in isTimeToShow.
            NotificationPromptManager.getInstance(DqApplication.getAppContext()).recordShowTime()
            return fragment
        }
    }

    /**
     * 通知类型
     */
    var type = -1

    override fun initView() {
        // 根据类型显示不同的文案
        binding.content.text = when (type) {
            // type stays -1 when there are no arguments, so that value and anything outside 0..4
            // fall through to the fixed English text rather than a string resource.
            NotificationType.TYPE_DISCOVER -> getString(R.string.discover_new_releases_instantly)
            NotificationType.TYPE_MONITOR_DOWNLOAD -> getString(R.string.monitor_your_download)
            NotificationType.TYPE_UNLOCK -> getString(R.string.watch_immediately_after_unlock)
            NotificationType.TYPE_EARNINGS -> getString(R.string.keep_track_of_your_earnings)
            NotificationType.TYPE_NEW_RELEASE -> getString(R.string.watch_newly_released_movies_in_time)
            else -> {
                "Never Miss Important Notifications!"
            }
        }
        binding.tvAllow.singleClick {
            dismiss()
            // Settings open only if the fragment is still attached to an activity; analytics are
            // reported either way.
            activity?.let {
                NotificationPermissionHelper.openNotificationSettings(it)
            }
            AnalyticsEvents.reportNotificationDialogClick(1)
        }
        binding.tvNotAllow.singleClick {
            dismiss()
            // The first decline stores 1. Once the count passes DENY_THRESHOLD (2), which is on
            // the third decline, shouldGuideToSettings returns true while permission is still off.
            NotificationPromptManager.getInstance(DqApplication.getAppContext()).incrementNotAllowTimes()
            AnalyticsEvents.reportNotificationDialogClick(2)
        }
        Glide.with(this).load(getGuideImageResId()).into(binding.image)
    }

    /**
     * 获取应用内当前使用的语言对应的引导图
     */
    fun getGuideImageResId(): Int {
        val bean = AndroidHttpConfig.appLanguageSetting
        // A null setting or an empty value uses the default image. For example, "pt-BR" selects
        // the _pt image, while "en-US" falls to the default.
        return if (bean?.value.isNullOrEmpty()) {
            R.drawable.ic_notification_guide
        } else {
            when (bean?.value) {
                "hi-IN" -> R.drawable.ic_notification_guide_hi // 印地语
                "pt-BR" -> R.drawable.ic_notification_guide_pt // 葡萄牙语（巴西）
                "es-ES" -> R.drawable.ic_notification_guide_es // 西班牙语
                else -> R.drawable.ic_notification_guide
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing from a non-null bundle, and 0 maps to
            // TYPE_DISCOVER rather than the fallback text.
            type = it.getInt(ARGUMENT_KEY)
        }
    }

    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // With cancel disabled, the back key does not close the dialog, so the two buttons are the
        // paths that call dismiss().
        dialog?.setCancelable(false)
        val window = dialog?.window
        if (null != window) {
            // 设置窗口大小并调整位置
            val params = window.attributes
            // Full screen width and wrap-content height are reapplied on every onStart.
            params.width = ScreenUtils.getScreenWidth()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * 通知类型
     */
    object NotificationType {
        const val TYPE_DISCOVER = 0
        const val TYPE_MONITOR_DOWNLOAD = 1
        const val TYPE_UNLOCK = 2
        const val TYPE_EARNINGS = 3
        const val TYPE_NEW_RELEASE = 4
    }
}
