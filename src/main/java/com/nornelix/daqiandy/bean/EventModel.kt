/*
 * Nests two data classes, each wrapping one value that equals and hashCode compare.
 */
package com.nornelix.daqiandy.bean

class EventModel {
    data class MainNavTagReselected(val itemId: Int)
    data class HomeNavTagClick(val bannerId: BannerId)
}
