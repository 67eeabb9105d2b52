/*
 * Inserts two VIP film timers with raw SQL, one past its standardExpireTime and one a day short of
 * it. It checks isExpiredTime against the same now, then checks that deleteItem leaves only the
 * running timer.
 */
package com.nornelix.daqiandy.room

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VipFilmTimeEntityDaoTest {

    @Test
    fun expiredMovieTimerIsDeletedAndTheRunningOneStays() = runBlocking {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis()
        // The raw SQL sets the columns directly, with episodeId NULL and isTimerFinish 0.
        val insert = "INSERT INTO VipFilmTimeEntity (movieId, episodeId, deviceTime, standardExpireTime, " +
            "firstAccessTime, isTimerFinish) VALUES (?, NULL, ?, ?, ?, 0)"
        // Movie 1 expired 60,000 ms (one minute) before now. Movie 2 expires 86,400,000 ms (one
        // day) after now.
        db.openHelper.writableDatabase.execSQL(insert, arrayOf<Any>(1L, 48, now - 60_000L, now))
        db.openHelper.writableDatabase.execSQL(insert, arrayOf<Any>(2L, 48, now + 86_400_000L, now))

        val dao = db.vipFilmTimeEntityDao()
        val expired = dao.getVipFilmTimeEntity(1L)!!
        // Both checks use the same now, so their results do not depend on time passing during the
        // test.
        assertTrue(expired.isExpiredTime(now))
        assertFalse(dao.getVipFilmTimeEntity(2L)!!.isExpiredTime(now))

        dao.deleteItem(expired)
        assertEquals(listOf(2L), dao.getVipFilmTimeEntityList()!!.map { it.movieId })
    }
}
