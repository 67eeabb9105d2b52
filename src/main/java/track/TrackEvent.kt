package track

/** One tracked event as OtMessageManager stores it: who sent it, its name, payload and upload priority. */
class TrackEvent(
    val appId: String?,
    val packageName: String?,
    val eventName: String?,
    val payload: Any?,
    val priority: Int,
) {
    /** An event needs a name and a payload to be stored. */
    fun isValid(): Boolean = !eventName.isNullOrEmpty() && payload != null
}
