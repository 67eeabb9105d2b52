package com.nornelix.daqiandy.ui.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the extras from the given extrasProducer, or the
 * activity's default CreationExtras when there is none.
 */
class VipWebViewActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer replaces the defaults entirely. Its extras are not merged with them.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
