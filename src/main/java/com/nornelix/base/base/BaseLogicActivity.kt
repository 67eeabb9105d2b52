package com.nornelix.base.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.dialog.LogOutDialogFragment
import com.nornelix.base.event.LogOutDialogShowEvent

/**
 * Activity base with a ViewModel: shows the logged-out dialog when a [LogOutDialogShowEvent] is
 * posted while the activity exists, and gives subclasses hooks to add and remove observers.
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
    }

    /** Shows the logged-out dialog naming [deviceModel], once: a showing dialog is not shown again. */
    open fun showLogOutDialog(deviceModel: String) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        if (mLogOutDialogFragment?.isAdded == true) return
        mLogOutDialogFragment = LogOutDialogFragment.create(deviceModel).also {
            it.show(supportFragmentManager)
        }
    }

    /** Subclasses add their observers here; called at the end of onCreate. */
    open fun onCreateObserverEvent() {}

    /** Called from onResume. */
    open fun onResumeObserverEvent() {}

    /** Called from onPause. */
    open fun onPauseRemoveObserverEvent() {}
}
