package events

/** Reads at start whether the local event store holds events, into OtMessageManager's cached flag. */
class AppStateHolder(private val manager: OtMessageManager) : Runnable {
    override fun run() {
        manager.setTableEmpty(manager.eventCount == 0L)
    }
}
