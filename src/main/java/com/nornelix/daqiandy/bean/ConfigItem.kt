/*
 * Holds one config key/value entry with its group, remark and creation time.
 */
package com.nornelix.daqiandy.bean

data class ConfigItem(
    var createTime: Long?,
    var group: String?,
    var id: Long?,
    var key: String?,
    var remark: String?,
    var value: String?,
) {
    companion object {
        /**
         * Returns an empty string for a null item, otherwise all six fields joined by spaces, with
         * null fields printed as "null".
         */
        fun toStringStr(item: ConfigItem?): String {
            return if (null == item) {
                ""
            } else """${item.createTime} ${item.group} ${item.id} ${item.key} ${item.remark} ${item.value}"""
        }
    }
}
