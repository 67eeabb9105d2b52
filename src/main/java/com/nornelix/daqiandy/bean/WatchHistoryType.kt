/*
 * Pairs an integer type with an optional WatchHistoryBean or PlayerHistoryEntity, both null by
 * default.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity

data class WatchHistoryType(var type: Int,var bean: WatchHistoryBean? = null,var entity: PlayerHistoryEntity? = null) {
}
