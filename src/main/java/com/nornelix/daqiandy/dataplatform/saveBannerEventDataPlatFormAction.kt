/*
 * Suspending extension on a no-argument lambda; its body is empty and never invokes the receiver.
 */
package com.nornelix.daqiandy.dataplatform

private suspend fun (() -> Unit).saveBannerEventDataPlatFormAction() {
}
