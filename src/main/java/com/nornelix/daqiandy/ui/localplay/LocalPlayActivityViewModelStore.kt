/*
 * Returns the activity's ViewModelStore, so view models created through it belong to this
 * activity.
 */
package com.nornelix.daqiandy.ui.localplay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LocalPlayActivityViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
