/*
 * Suspend operator that returns at once without doing any work.
 */
package com.nornelix.daqiandy.ui.download

class NoOpCoroutine {
    suspend operator fun invoke() {}
}
