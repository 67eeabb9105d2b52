/*
 * Checks the player-history DAO that AppDatabase hands out. Rows are saved per uid and read back
 * by episode, in a list ordered newest update first, and as a single latest row. A newer row of
 * another uid must not change what uid 27 sees as its last or per-film history.
 */
package com.nornelix.daqiandy.room

import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import room.playerhistory.dao.PlayerHistoryDaoImpl

@RunWith(RobolectricTestRunner::class)
class PlayerHistoryDaoTest {

    @Test
    fun historySavedThroughAppDatabaseReadsBackLatestFirst() = runBlocking {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).playerHistoryDao()
        // These assertions exercise PlayerHistoryDaoImpl, so AppDatabase must return that class.
        assertTrue(dao is PlayerHistoryDaoImpl)

        dao.insert(PlayerHistoryEntity(uid = 7L, movieId = 10L, eid = 100L, playTime = 30, updateTime = 1000L, movieName = "A", totalTime = 600))
        dao.insert(PlayerHistoryEntity(uid = 7L, movieId = 11L, eid = 110L, playTime = 60, updateTime = 2000L, movieName = "B", totalTime = 900))

        assertEquals(30, dao.query(7L, 100L)?.playTime)
        // updateTime 2000 beats 1000, so movie 11 is listed before movie 10.
        assertEquals(listOf(11L, 10L), dao.queryAll(7L).map { it.movieId })
        assertEquals("B", dao.queryLastBean(7L)?.movieName)
        // The same eid under uid 8 gives null, showing that query matches on uid as well as eid.
        assertNull(dao.query(8L, 100L))
    }

    @Test
    fun anotherUsersNewerRowDoesNotHideTheLastAndPerFilmHistory() = runBlocking {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).playerHistoryDao()
        dao.insert(PlayerHistoryEntity(uid = 27L, movieId = 10L, eid = 270L, playTime = 30, updateTime = 1000L, movieName = "A", totalTime = 600))
        dao.insert(PlayerHistoryEntity(uid = 27L, movieId = 11L, eid = 271L, playTime = 60, updateTime = 2000L, movieName = "B", totalTime = 900))
        // uid 28's row has the newest updateTime of all, 3000.
        dao.insert(PlayerHistoryEntity(uid = 28L, movieId = 12L, eid = 280L, playTime = 90, updateTime = 3000L, movieName = "C", totalTime = 900))

        assertEquals("B", dao.queryLastBean(27L)?.movieName)
        // For uid 27 and movie 10 this returns "A", not "B", which is uid 27's newer row of
        // another film.
        assertEquals("A", dao.queryLatest(27L, 10L)?.movieName)
    }
}
