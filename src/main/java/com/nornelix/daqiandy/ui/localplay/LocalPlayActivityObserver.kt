/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash go through the wrapped
 * function, so two wrappers of the same function count as the same observer.
 */
package com.nornelix.daqiandy.ui.localplay

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LocalPlayActivityObserver(private val function: Function1<Any, *>) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return functionDelegate == other.functionDelegate
        else return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
