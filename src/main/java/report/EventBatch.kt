package report

import model.EventRecord

/** A batch of stored events handed out for upload: the records, their count and ids, and whether it is the last batch. */
data class EventBatch(
    val records: List<EventRecord>,
    val count: Int,
    val ids: List<Long>,
    val lastBatch: Boolean,
)
