package util

import com.google.gson.Gson

/** Stores event attribute maps as JSON text and reads them back. */
object Serializer {
    private val gson = Gson()

    /** JSON of [value]; null for null. */
    @JvmStatic
    fun serialize(value: Any?): String? = value?.let { gson.toJson(it) }

    /** The map that the stored [bytes] (UTF-8 JSON) hold; null for null. */
    @JvmStatic
    fun deserialize(bytes: ByteArray?): Any? = deserialize(bytes?.toString(Charsets.UTF_8))

    /** The map that [text] holds; null for null, empty or unreadable text. */
    @JvmStatic
    fun deserialize(text: String?): Any? {
        if (text.isNullOrEmpty()) return null
        return try {
            gson.fromJson(text, Map::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
