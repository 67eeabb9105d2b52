/*
 * Splits a list into consecutive chunks of a fixed size, with the last chunk holding whatever is
 * left.
 */
package com.nornelix.daqiandy.utils

object ListUtil {

    fun <T> averageAssignFixLength(source: List<T>?, splitItemNum: Int) : List<List<T>> {
        val result = mutableListOf<List<T>>()
        if (source == null || source.isEmpty() || splitItemNum <= 0) {
            return result
        }

        // A list no longer than the chunk size is returned whole as the only chunk.
        if (source.size <= splitItemNum) {
            result.add(source)
            return result
        }

        val remainder = source.size % splitItemNum
        // The chunk count rounds up: 7 items with size 3 give remainder 1, so 3 chunks covering
        // [0,3), [3,6) and [6,7).
        val number = if (remainder == 0) source.size / splitItemNum else source.size / splitItemNum + 1
        for (index in 0 until number) {
            result.add(
                if(index < number-1) {
                    source.subList(index * splitItemNum, (index*splitItemNum + splitItemNum))
                } else {
                    source.subList(index * splitItemNum, source.size)
                }
            )
        }
        return result
    }
}
