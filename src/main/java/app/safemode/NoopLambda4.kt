/*
 * Parameterless suspending callback with an empty body that simply returns immediately.
 */
package app.safemode

class NoopLambda4 : suspend () -> Unit {
    override suspend operator fun invoke() {
        return
    }
}
