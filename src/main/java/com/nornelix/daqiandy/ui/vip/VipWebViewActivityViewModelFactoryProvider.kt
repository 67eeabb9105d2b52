/*
 * Function object that returns the activity's defaultViewModelProviderFactory on each call,
 * matching the () -> ViewModelProvider.Factory shape.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Encapsulates the default Factory of the ComponentActivity.
 */
class VipWebViewActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
