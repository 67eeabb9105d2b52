/*
 * Returns the activity's default ViewModelProvider.Factory on each call, for use as a lazy factory
 * producer.
 */
package com.nornelix.daqiandy.ui.localplay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LocalPlayActivityViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
