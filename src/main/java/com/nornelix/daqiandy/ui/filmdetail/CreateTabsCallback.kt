/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.nornelix.daqiandy.ui.filmdetail

object CreateTabsCallback : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
