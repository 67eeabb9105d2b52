package com.nornelix.daqiandy.config

import com.google.gson.Gson
import com.nornelix.daqiandy.bean.InviteConfigBean
import com.nornelix.daqiandy.bean.VersionBean
import com.tencent.mmkv.MMKV

/**
 * Last server answers kept for reuse: the invite config (stamped with cacheTime by its callers)
 * and the last version info.
 */
object NetCacheConfig {
    private val kv by lazy { MMKV.mmkvWithID("NetCacheConfig", MMKV.MULTI_PROCESS_MODE) }
    private val gson = Gson()

    private const val INVITE_CONFIG = "invite_config"
    private const val VERSION_INFO = "version_info"

    fun saveInviteConfig(config: InviteConfigBean) {
        kv.encode(INVITE_CONFIG, gson.toJson(config))
    }

    /** The cached invite config, whatever its age. */
    fun getInviteEarnMoneyConfigCache(): InviteConfigBean? =
        kv.decodeString(INVITE_CONFIG)?.let { gson.fromJson(it, InviteConfigBean::class.java) }

    /** The cached invite config while it is younger than validTime ms, else null. */
    fun getInviteConfig(validTime: Long): InviteConfigBean? {
        val config = getInviteEarnMoneyConfigCache() ?: return null
        return if (System.currentTimeMillis() - config.cacheTime < validTime) config else null
    }

    fun saveVersionInfo(version: VersionBean) {
        kv.encode(VERSION_INFO, gson.toJson(version))
    }

    fun getVersionBeanCache(): VersionBean? =
        kv.decodeString(VERSION_INFO)?.let { gson.fromJson(it, VersionBean::class.java) }
}
