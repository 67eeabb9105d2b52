package com.nornelix.daqiandy.log.room.dao

import androidx.room.Dao

/** Log event rows of LoggerAppDatabase; nothing in the app reads or writes them yet. */
@Dao
interface LoggerDao
