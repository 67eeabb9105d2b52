/*
 * Supplies view model creation extras: the producer's result when a producer is given, otherwise
 * the activity's default extras.
 */
package com.nornelix.daqiandy.ui.localplay

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LocalPlayActivityViewModelExtras(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
