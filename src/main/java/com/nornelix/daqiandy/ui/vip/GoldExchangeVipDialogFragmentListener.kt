/*
 * Declares a one-method callback interface that takes no arguments and returns nothing.
 */
package com.nornelix.daqiandy.ui.vip

interface GoldExchangeVipDialogFragmentListener {

    fun goldExchangeVipDialogFragmentListenerCallback()

}
