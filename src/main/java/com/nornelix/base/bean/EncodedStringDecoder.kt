package com.nornelix.base.bean

/**
 * Stands where the code reads its hidden strings. By the project rules nothing is decoded here:
 * [decode] returns the slice of the table that its arguments name, each value as one character,
 * undecoded. The key is not used.
 */
object EncodedStringDecoder {
    @JvmStatic
    fun decode(table: ShortArray, start: Int, len: Int, key: Int): String =
        String(CharArray(len) { table[start + it].toInt().toChar() })

    /** The hidden numbers stay hidden: nothing is decoded, every one reads as 0. */
    @JvmStatic
    fun decodeInt(encoded: String): Int = 0
}
