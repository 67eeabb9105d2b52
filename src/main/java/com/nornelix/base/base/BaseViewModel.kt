package com.nornelix.base.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.nornelix.base.exption.HandleException
import com.nornelix.base.exption.HandleExceptionUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel base: the toast, centre-toast and loading LiveData that BaseMvvmActivity and
 * BaseMvvmFragment show, and [launch] for back-end work with error mapping.
 */
open class BaseViewModel : ViewModel() {
    /** A message shown as a toast by the screen. */
    val toastStr = MutableLiveData<String>()

    /** A message shown as a centred toast by the screen. */
    val toastCenterStr = MutableLiveData<String>()

    /** true shows the loading dialog, false hides it. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** Whether a user is logged in (a user is stored; signing out clears it). */
    fun isLogin(): Boolean = app.storage.UserStorage.getUser() != null

    /**
     * Runs [block] in viewModelScope. A thrown error (other than cancellation) is mapped to a
     * HandleException, posted as a toast when [showErrorToast], and passed to [error]. [finally]
     * runs last either way. With [showLoading] the loading dialog shows while it runs.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend (HandleException) -> Unit = {},
        finally: suspend () -> Unit = {},
        showLoading: Boolean = false,
        showErrorToast: Boolean = false
    ): Job = viewModelScope.launch { run(block, error, finally, showLoading, showErrorToast) }

    /** As [launch], in the scope of [owner]'s lifecycle. */
    fun launch(
        owner: LifecycleOwner,
        block: suspend CoroutineScope.() -> Unit,
        error: suspend (HandleException) -> Unit = {},
        finally: suspend () -> Unit = {},
        showLoading: Boolean = false,
        showErrorToast: Boolean = false
    ): Job = owner.lifecycleScope.launch { run(block, error, finally, showLoading, showErrorToast) }

    private suspend fun CoroutineScope.run(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend (HandleException) -> Unit,
        finally: suspend () -> Unit,
        showLoading: Boolean,
        showErrorToast: Boolean
    ) {
        if (showLoading) loadingLiveData.postValue(true)
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val handled = HandleExceptionUtil.errorHandle(e)
            if (showErrorToast) handled.msg?.let { toastStr.postValue(it) }
            error(handled)
        } finally {
            if (showLoading) loadingLiveData.postValue(false)
            finally()
        }
    }
}
