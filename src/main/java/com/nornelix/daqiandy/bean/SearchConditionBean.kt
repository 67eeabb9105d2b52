/*
 * Named, levelled group of search options; its companion declares three string codes meant for
 * optionType.
 */
package com.nornelix.daqiandy.bean

data class SearchConditionBean(
    var items: MutableList<SearchCondition>?,
    var level: Long?,
    var name: String?,
    var optionType: String?,
    var icon: String?
) {
    companion object {
        const val OPTION_TYPE_TOP = "1"
        const val OPTION_TYPE_SELECT = "2"
        const val OPTION_TYPE_HIDE = "3"
    }
}
