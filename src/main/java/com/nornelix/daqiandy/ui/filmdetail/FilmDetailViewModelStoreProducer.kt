/*
 * Returns the activity's view model store at each call, so view models built through it are scoped
 * to that activity.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class FilmDetailViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
