package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.ui.rewardcenter.CommonJavascriptInterface
import app.util.ClipboardUtils
import app.util.NotificationPermissionHelper
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.dispatcher.RuntimePermissions
import app.storage.UserStorage

@RuntimePermissions
class VipWebViewActivity :
    BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {
    /**
     * 网页打开页面的时候，系统web是否要重新加载
     */
    private var isPayBack = false

    inner class MyJavascriptInterface(private val context: Context): CommonJavascriptInterface(context) {


        /**
         * 返回
         */
        @android.webkit.JavascriptInterface
        override fun back() {
            finish()
        }

        /**
         * 在系统浏览器里面打开链接
         */
        @android.webkit.JavascriptInterface
        override fun openSystemBrowser(url: String) {
            LogUtils.info("vip openSystemBrowser url====$url  isPayBack==${isPayBack()}")
            lifecycleScope.launch(Dispatchers.Main) {
                openSystemBrowserTask(this@VipWebViewActivity)
            }
            openSystemWeb(url)
        }

        /**
         * 支付成功后调用
         */
        @android.webkit.JavascriptInterface
        fun paySuccess() {
            viewModel.getMemberInfo()
        }

        /**
         * 支付失败调用
         */
        @android.webkit.JavascriptInterface
        fun payFailed() {
            val type = viewModel.inputPageType
            payFailed(type)
        }

        /**
         * 读取剪贴板内容
         */
        @android.webkit.JavascriptInterface
        fun getClipBoardStr(): String? {
            return ClipboardUtils.readClipboardText();
        }


        /**
         * 用户会员类型
         */
        @android.webkit.JavascriptInterface
        fun getUserMemberLeve(): Int {
            LogUtils.info("vip getUserMemberLeve===${UserStorage.getUser()?.vipInfos?.vipType}")
            return UserStorage.getUser()?.vipInfos?.vipType ?: 0
        }

        /**
         * 会员到期时间
         */
        @android.webkit.JavascriptInterface
        fun getMemberDate(): String? {
            LogUtils.info("vip getMemberDate===${UserStorage.getUser()?.vipInfos?.endDate}")
            return UserStorage.getUser()?.vipInfos?.endDate
        }

        /**
         * 头像
         */
        @android.webkit.JavascriptInterface
        fun getUserImg(): String? {
            LogUtils.info("vip getUserImg===${UserStorage.getUser()?.userImg}")
            return UserStorage.getUser()?.userImg
        }

        /**
         * 昵称
         */
        @android.webkit.JavascriptInterface
        fun getUserNickName(): String? {
            LogUtils.info("vip getUserNickName===${UserStorage.getUser()?.nickname}")
            return UserStorage.getUser()?.nickname
        }

        /**
         * 点击客服页面
         */
        @android.webkit.JavascriptInterface
        fun contactUs() {
            val config = VipConfig.getContactUs()
            if (config != null) {
                contactUsWebView(config)
            } else {
                viewModel.getVipConfigList(1)
            }
        }

        /**
         * 获取余额
         */
        @android.webkit.JavascriptInterface
        fun getBalanceCoin() {
            getCoin()
        }

        /**
         * 返回传入的类型
         */
        @android.webkit.JavascriptInterface
        fun inputActivityType(): Int {
            val inputType = intent.getIntExtra("type_input", -1)
            LogUtils.info("vip inputType===${inputType}")
            return inputType
        }

        /**
         * 接收电影id
         */
        @android.webkit.JavascriptInterface
        fun inputFilmId(): String? {
            val filmId = if (viewModel.movieId == -1L) null else viewModel.movieId.toString()
            LogUtils.log("VipWebViewActivity===inputFilmId===${filmId}")
            return filmId
        }


        /**
         * 接收当影片Name
         */
        @android.webkit.JavascriptInterface
        fun inputFilmName(): String? {
            val filmName = intent.getStringExtra("type_film_name")
            LogUtils.log("VipWebViewActivity===filmName===${filmName}")
            return filmName
        }


        /**
         * 支付页面登录
         */
        @android.webkit.JavascriptInterface
        fun userLogin() {
            LogUtils.log("vip userLogin==")
            lifecycleScope.launch(Dispatchers.Main) {
                userLoginTask(this@VipWebViewActivity)
            }
        }

        /**
         * 停止滑动屏幕
         */
        @android.webkit.JavascriptInterface
        fun stopSwipeScreen() {
            lifecycleScope.launch(Dispatchers.Main) {
                stopSwipeScreenTask(this@VipWebViewActivity)
            }
        }

        /**
         * @Description //获取通知权限状态
         */
        @android.webkit.JavascriptInterface
        fun getNotificationPermission() {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                LogUtils.debug("VipWebViewActivity", "getNotificationPermission() <= 32")
                val checkNotificationPermissionResult =
                    NotificationPermissionHelper.isNotificationEnabledWithPermission(this@VipWebViewActivity)
                if (!checkNotificationPermissionResult) {
                    LogUtils.debug("VipWebViewActivity", "getNotificationPermission() 通知提醒")
                    val dialog = CommonTitleContentDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager,
                        getString(
                            R.string.title_notificaiton_permission,
                            getString(R.string.app_name)
                        ),
                        getString(R.string.content_notificaiton_permission),
                        NotificationPermissionAction(),
                        NotificationSettingsAction(this@VipWebViewActivity),
                        null,
                        getString(R.string.permission_setting)
                    )
                }
            } else {
                LogUtils.debug("VipWebViewActivity", "getNotificationPermission() > 32")
                needNotificationPremissWithPermissionCheck()
            }
        }
    }
}
