package com.nornelix.daqiandy.download

import java.util.Collections

/**
 * The m3u8 tasks DownloadService is still setting up (reading the playlist). While a task is listed,
 * a stop or pause click leaves it alone.
 */
object ActiveTaskRegistry {
    val activeTaskIds: MutableSet<Long?>? = Collections.synchronizedSet(mutableSetOf<Long?>())
}
