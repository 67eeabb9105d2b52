/*
 * Suspending callback with no parameters that returns immediately, doing nothing.
 */
package app.safemode

class NoopLambda : suspend () -> Unit {
    override suspend operator fun invoke() {
        return
    }
}
