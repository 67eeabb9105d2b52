/*
 * Reads cached data back with no server running: the languages through the main view model, and a
 * banner straight from the cache store. The language list is saved under the key path that the
 * view model asks for, so loadLanguageList finds it there.
 */
package com.nornelix.daqiandy.ui.main

import app.util.NetCacheStore
import com.nornelix.base.bean.LanguageBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.utils.NetCacheUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the start-up caches (languages, the home banner) is read back from the cache, with no server to ask. */
@RunWith(RobolectricTestRunner::class)
class CachedListsTest {

    @Test
    fun theCachedLanguagesAndBannerAreReadBack() {
        val key = "film-api/v1.1.0/language/getSupportList"
        // The write completes inside runBlocking before the view model is built, so the load
        // cannot run ahead of it.
        runBlocking { NetCacheUtils.save(key, listOf(LanguageBean(1, true, "English", "en-US"), LanguageBean(2, false, "Português", "pt-BR"))) }
        val main = MainViewModel()
        main.loadLanguageList()
        waitUntil { main.languageListLiveData.value != null }
        // Only the names and default flags are compared, in order: English is the default and
        // Português is not.
        assertEquals(listOf("English" to true, "Português" to false), main.languageListLiveData.value!!.map { it.name to it.isDefault })

        val banner = "film-api/v2.0.7/banner/getBannerByClientAndLocation?locationId=1"
        runBlocking { NetCacheStore.saveCache(banner, BannerBean(7, null, 1, 104, 1, null, "Harbour Nights", null, null, null, null, null, null, null, null, null, null, null, null, null, null)) }
        val read = runBlocking { NetCacheStore.getObject(banner, BannerBean::class.java) }
        // The id and redirectId come back as Long values, 7L and 104L, along with the title.
        assertEquals(listOf(7L, "Harbour Nights", 104L), listOf(read?.id, read?.title, read?.redirectId))
    }
}
