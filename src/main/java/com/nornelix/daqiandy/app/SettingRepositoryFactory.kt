/*
 * A singleton function object that builds a new SettingRepository on each invoke call.
 */
package com.nornelix.daqiandy.app

import com.nornelix.daqiandy.ui.setting.SettingRepository

internal object SettingRepositoryFactory : () -> SettingRepository {
    override fun invoke(): SettingRepository {
        return SettingRepository()
    }
}
