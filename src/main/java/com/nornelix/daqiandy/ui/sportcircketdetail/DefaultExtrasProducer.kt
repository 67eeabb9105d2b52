/*
 * Lazily supplies CreationExtras for creating a ViewModel, using the activity's defaults as the
 * fallback.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** 默认 `CreationExtras` 的惰性 producer；extrasProducer 仍可以覆写。 */
internal class DefaultExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * A non-null extrasProducer always wins. When it is null, the activity's default extras are
     * used.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
