/*
 * Adapts a Kotlin function into a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same lambda match each other.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 `(T) -> Unit` 桥接成 LiveData 需要的 `Observer<T>`，
 * 并按被包装的函数实现 `equals`/`hashCode`。
 */
internal class FunctionObserver<T>(
    private val functionDelegate: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = functionDelegate

    override fun onChanged(value: T) = functionDelegate(value)

    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate is compared by that delegate. Every
        // other object is unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
