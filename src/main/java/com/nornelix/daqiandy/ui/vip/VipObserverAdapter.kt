/*
 * Wraps a Kotlin function as a lifecycle Observer. equals and hashCode use the wrapped function,
 * so two adapters around the same function count as one observer, for example when an observer is
 * removed.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class VipObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal; any other observer
        // compares false, even one that wraps the same logic.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
