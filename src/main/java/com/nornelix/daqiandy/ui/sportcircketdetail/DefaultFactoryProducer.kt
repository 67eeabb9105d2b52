/*
 * Returns the activity's default ViewModelProvider.Factory, reading it only when invoked rather
 * than when this producer is constructed.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** 默认 `ViewModelProvider.Factory` 的惰性 producer */
internal class DefaultFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
