/*
 * Holds one player's lineup data and derives a numeric position label from the formation field.
 */
package com.nornelix.daqiandy.bean

data class Player(
    val formationField: String?,
    val formationPosition: Int?,
    val id: Long?,
    val image: String?,
    val jerseyNumber: Int?,
    val lineupsType: String?,
    val playerId: Int,
    val playerName: String?,
    val positionId: Int?,
    val positionType: String?,
    val sportId: Int?,
    val teamId: Int?,
    val typeId: Int?,
    var isHome: Boolean = false, // 默认值
) {
    /**
     * Takes the text before the first colon, so "2:3" gives 2, while null, empty or non-numeric
     * text gives -1.
     */
    val positionLabel: Int get() {
        if (!formationField.isNullOrEmpty()) {
            val split = formationField.split(":")
            return if (split.isNotEmpty()) {
                split[0].toIntOrNull() ?: -1
            } else {
                -1
            }
        } else {
            return -1
        }
    }
}
