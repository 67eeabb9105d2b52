/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels created through it are kept in
 * the activity's own store.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** 默认 `ViewModelStore` 的惰性 producer */
internal class DefaultStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
