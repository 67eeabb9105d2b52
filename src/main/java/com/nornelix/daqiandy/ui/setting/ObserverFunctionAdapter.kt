/*
 * Adapts a function to LiveData's Observer: onChanged hands each value straight to the function,
 * and equals and hashCode both read the same delegate.
 */
package com.nornelix.daqiandy.ui.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 Observer 实例，相等性与哈希值按被包装的函数计算。
 */
class ObserverFunctionAdapter<T>(private val function: (T?) -> Unit) : androidx.lifecycle.Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches only objects that are both Observer and FunctionAdapter, so a plain Observer around
     * the same lambda is never equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
