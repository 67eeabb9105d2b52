package model

/** One stored event row read back by OtMessageManager.queryEvents, its payload decrypted. */
data class EventRecord(
    val id: Long,
    val projectId: String?,
    val topic: String?,
    val eventData: String?,
    val attributes: Map<String, String>?,
    val encryptFlag: Int,
    val timestamp: Long,
)
