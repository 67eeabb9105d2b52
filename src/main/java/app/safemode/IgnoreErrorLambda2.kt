/*
 * Suspending error callback that takes a HandleException and ignores it entirely.
 */
package app.safemode

class IgnoreErrorLambda2 : suspend (com.nornelix.base.exption.HandleException) -> Unit {
    override suspend operator fun invoke(e: com.nornelix.base.exption.HandleException) {
        return
    }
}
