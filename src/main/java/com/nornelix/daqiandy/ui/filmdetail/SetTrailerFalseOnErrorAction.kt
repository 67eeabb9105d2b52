/*
 * Error handler that ignores the HandleException and, on the main dispatcher, passes false to the
 * given callback through a nested action whose only job is callback(false).
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTrailerFalseOnErrorAction(private val callback: (Boolean) -> Unit) {

    class SetTrailerFalseAction(private val callback: (Boolean) -> Unit) {
        suspend operator fun invoke() {
            callback(false)
        }
    }

    suspend operator fun invoke(e: HandleException) {
        withContext(Dispatchers.Main) {
            SetTrailerFalseAction(callback).invoke()
        }
    }
}
