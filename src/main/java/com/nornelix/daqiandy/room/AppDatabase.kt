/*
 * Declares the app's Room database file, app_database.db, with its thirteen entity tables and the
 * DAOs that reach them. getInstance builds it once and returns that same object on every later
 * call. Room generates all DAOs except one: playerHistoryDao returns a hand-written
 * PlayerHistoryDaoImpl wrapped around this database.
 */
package com.nornelix.daqiandy.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.nornelix.daqiandy.room.entity.FilmDownloadDailyAdEntity
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.room.entity.FilmResolutionDailyChangeAdEntity
import com.nornelix.daqiandy.room.entity.LocalFilmDailyAdEntity
import com.nornelix.daqiandy.room.entity.NetCacheEntity
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import com.nornelix.daqiandy.room.entity.PlayingShowRenewFlowViewEntity
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.room.entity.LiveTvHistoryEntity
import com.nornelix.daqiandy.room.entity.ShortPlayAdsHistoryEntity
import com.nornelix.daqiandy.room.entity.SubtitleEntity
import com.nornelix.daqiandy.room.entity.VipFilmTimeEntity
import room.playerhistory.dao.PlayerHistoryDaoImpl
import vc.PlayErrorEntity

/**
 * Changing any entity needs a higher version and a migration, because the builder below sets no
 * fallback.
 */
@Database(
    entities = [
        FilmEntity::class,
        PlayerHistoryEntity::class,
        SearchHistoryEntity::class,
        SubtitleEntity::class,
        NetCacheEntity::class,
        VipFilmTimeEntity::class,
        ShortPlayAdsHistoryEntity::class,
        PlayingShowRenewFlowViewEntity::class,
        FilmDownloadDailyAdEntity::class,
        FilmResolutionDailyChangeAdEntity::class,
        LocalFilmDailyAdEntity::class,
        LiveTvHistoryEntity::class,
        PlayErrorEntity::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun filmEntityDao(): FilmEntityDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun netCacheDao(): NetCacheDao

    abstract fun vipFilmTimeEntityDao(): VipFilmTimeEntityDao

    abstract fun filmDownloadDailyAdDao(): FilmDownloadDailyAdDao

    abstract fun filmResolutionDailyChangeAdDao(): FilmResolutionDailyChangeAdDao

    abstract fun localFilmDailyAdDao(): LocalFilmDailyAdDao

    abstract fun liveTvHistoryDao(): LiveTvHistoryDao

    abstract fun localPlayerVideoErrorDao(): LocalPlayerVideoErrorDao

    /**
     * Lazy, so each database object creates its PlayerHistoryDaoImpl only once, on first use.
     */
    private val playerHistoryDaoImpl: PlayerHistoryDao by lazy { PlayerHistoryDaoImpl(this) }

    /** The project's own implementation, not a generated one. */
    fun playerHistoryDao(): PlayerHistoryDao = playerHistoryDaoImpl

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees an instance that another thread
         * has fully published.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops two racing threads from building two
                // databases. The application context keeps the database from holding on to an
                // Activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, "app_database.db"
                ).build().also { INSTANCE = it }
            }
    }
}
