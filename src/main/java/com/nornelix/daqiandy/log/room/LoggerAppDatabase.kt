/*
 * Provides one process-wide Room database of logged events, each stored as a LoggerEntity row and
 * reached through getInstance and then loggerDao. Map fields go through MapTypeConverter, and
 * version 2 adds the uid column.
 */
package com.nornelix.daqiandy.log.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.nornelix.daqiandy.log.room.converter.MapTypeConverter
import com.nornelix.daqiandy.log.room.dao.LoggerDao
import com.nornelix.daqiandy.log.room.entity.LoggerEntity

@Database(entities = [LoggerEntity::class],
    version = 2,
    exportSchema = false)
@TypeConverters(MapTypeConverter::class)
abstract class LoggerAppDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: LoggerAppDatabase? = null
        private var MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds uid as a nullable INTEGER with no default, which matches the entity's Long?
                // field, so rows kept from version 1 read back with a null uid.
                database.execSQL("ALTER TABLE LoggerEntity ADD COLUMN uid INTEGER")
            }
        }

        fun getInstance(context: Context): LoggerAppDatabase =
            INSTANCE ?: synchronized(this) {

                // The 1-to-2 upgrade runs the migration, while any version change with no
                // migration path drops and recreates the tables, losing the stored events.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LoggerAppDatabase::class.java, "log_event.db"
                ).fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_1_2)
                    .build()
                INSTANCE = instance
                instance
            }
    }

    abstract fun loggerDao(): LoggerDao
}
