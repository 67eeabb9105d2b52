/*
 * Mutable progress holder for percent, bytes and a name, plus three integer state constants.
 */
package app.analytics

class TransferState(
    var percent: Int,
    var bytes: Long,
    var matchName: String
) {

    companion object {
        const val STATE_ACTIVE = 1
        const val STATE_IDLE = 0
        const val STATE_DONE = 3
    }
}
