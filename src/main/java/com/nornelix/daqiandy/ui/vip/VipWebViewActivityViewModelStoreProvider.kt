package com.nornelix.daqiandy.ui.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Encapsulates the default ViewModelStore of the ComponentActivity.
 */
class VipWebViewActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Returns the activity's own store, so ViewModels are scoped to this activity.
     */
    override fun invoke() = activity.viewModelStore
}
