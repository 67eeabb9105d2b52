/*
 * Holds a single mutable process-wide flag, starting false until assigned.
 */
package com.nornelix.daqiandy.ui.search

object SearchHelper {
    // 是否点过高亮
    var isClickHighLight = false
}
