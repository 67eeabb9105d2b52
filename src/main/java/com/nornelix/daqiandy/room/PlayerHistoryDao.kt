/*
 * Declares the suspend operations on PlayerHistoryEntity: insert, update, delete, and lookups by
 * uid alone or with eid, movieId or a timestamp, plus one that takes no uid. It carries no Room
 * annotations, so every query's behaviour lies in its implementation.
 */
package com.nornelix.daqiandy.room

import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity

/**
 * Player history access; room.playerhistory.dao.PlayerHistoryDaoImpl implements it and
 * AppDatabase hands that implementation out.
 */
interface PlayerHistoryDao {
    suspend fun insert(entity: PlayerHistoryEntity)

    suspend fun update(entity: PlayerHistoryEntity)

    suspend fun delete(entity: PlayerHistoryEntity)

    suspend fun query(uid: Long, eid: Long): PlayerHistoryEntity?

    suspend fun queryAll(uid: Long): List<PlayerHistoryEntity>

    suspend fun queryLastBean(uid: Long): PlayerHistoryEntity?

    suspend fun queryLatest(uid: Long, movieId: Long): PlayerHistoryEntity?

    suspend fun queryUnLoginLastBean(): PlayerHistoryEntity?

    suspend fun hasRecentWatchingInTimestamp(uid: Long, timestamp: Long): Boolean?
}
