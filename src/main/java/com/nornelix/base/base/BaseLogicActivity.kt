package com.nornelix.base.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.storage.RequestConstants
import app.storage.UserStorage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.R
import com.nornelix.base.dialog.AllowUserLoginDialogFragment
import com.nornelix.base.dialog.KickedOutDialogFragment
import com.nornelix.base.dialog.LogOutDialogFragment
import com.nornelix.base.event.BlackListDialogShowEvent
import com.nornelix.base.event.FakeAppDialogShowEvent
import com.nornelix.base.event.LogOutDialogShowEvent
import com.nornelix.base.event.LoginAuthorizationEvent
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.ui.main.LOG_OUT_HOME_MINE

/**
 * Activity base with a ViewModel: while the activity is shown it shows the account notices that
 * are posted — logged out on another device ([LogOutDialogShowEvent], response code 553), kicked
 * out (response code 401), blacklisted, a fake app, and another device asking to log in
 * ([LoginAuthorizationEvent]) — and gives subclasses hooks to add and remove observers.
 */
abstract class BaseLogicActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {

    abstract val viewModel: VM

    /** The logged-out dialog this activity shows; null until an event arrives. */
    var mLogOutDialogFragment: LogOutDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveEventBus.get<LogOutDialogShowEvent>(LogOutDialogShowEvent.LOG_OUT_DIALOG).observe(this) { event ->
            showLogOutDialog(event?.deviceModel ?: "")
        }
        LiveEventBus.get<String>(RequestConstants.request401Key).observe(this) { msg ->
            showKickedOutDialog(getString(R.string.account_kicked_out, msg ?: ""), null)
        }
        LiveEventBus.get<String>(RequestConstants.request553Key).observe(this) { msg -> showLogOutDialog(msg ?: "") }
        LiveEventBus.get<Any>(BlackListDialogShowEvent.BLACK_LIST_DIALOG).observe(this) {
            showKickedOutDialog(getString(R.string.account_black_list), null)
        }
        LiveEventBus.get<Any>(FakeAppDialogShowEvent.FAKE_APP_DIALOG).observe(this) { event ->
            val url = (event as? FakeAppDialogShowEvent)?.downloadUrl ?: return@observe
            showKickedOutDialog(getString(R.string.account_fake_app, url), url)
        }
        LiveEventBus.get<LoginAuthorizationEvent>(LoginAuthorizationEvent.LOGIN_AUTHORIZATION_EVENT).observe(this) { event ->
            if (isFinishing || supportFragmentManager.isStateSaved || UserStorage.getUser() == null) return@observe
            AllowUserLoginDialogFragment.create(event.pushOriginLoginBean).show(supportFragmentManager, AllowUserLoginDialogFragment.TAG)
        }
    }

    /** Shows the logged-out dialog naming [deviceModel], once: a showing dialog is not shown again. Its button signs the user out. */
    open fun showLogOutDialog(deviceModel: String) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        if (mLogOutDialogFragment?.isAdded == true) return
        mLogOutDialogFragment = LogOutDialogFragment.create(deviceModel).also {
            it.listener = object : LogOutDialogFragment.OnRightButtonClickListener {
                override fun rightBtnClick() = signOut()
            }
            it.show(supportFragmentManager)
        }
    }

    /**
     * Kicked out, blacklisted or a fake app: the notice and its close button, which signs the user
     * out, or with [url] (a fake app) opens the official download.
     */
    private fun showKickedOutDialog(message: String, url: String?) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.findFragmentByTag(KickedOutDialogFragment.TAG) != null) return
        KickedOutDialogFragment.create(message).also {
            it.listener = object : KickedOutDialogFragment.ClickListener {
                override fun click() {
                    if (url == null) signOut()
                    else if (url.startsWith("http")) runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                }
            }
            it.show(supportFragmentManager)
        }
    }

    /** Drops the stored user and tells the app (the main screen goes to the Mine tab, which shows the guest card). */
    fun signOut() {
        UserStorage.clearUser()
        LiveDataBus.get().with("logout", String::class.java).postValue("1")
        LiveDataBus.get().with(LOG_OUT_HOME_MINE, Boolean::class.java).postValue(true)
    }

    /** Subclasses add their observers here; called at the end of onCreate. */
    open fun onCreateObserverEvent() {}

    /** Called from onResume. */
    open fun onResumeObserverEvent() {}

    /** Called from onPause. */
    open fun onPauseRemoveObserverEvent() {}
}
