/*
 * A private suspend function object whose invoke does nothing when called.
 */
package com.nornelix.daqiandy.app

private class ARouterInitBlock : suspend () -> Unit {
    override suspend fun invoke() {

    }

}
