/*
 * On error, copies the app's stored language setting into the shared reference, leaving the
 * reference unchanged when that setting is null.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.base.bean.LanguageBean
import com.nornelix.base.exption.HandleException
import com.nornelix.base.config.AndroidHttpConfig
import kotlin.jvm.internal.Ref

suspend fun LoadLanguageOnError(e: HandleException, beanRef: Ref.ObjectRef<LanguageBean>) {
    AndroidHttpConfig.appLanguageSetting?.let {
        beanRef.element = it
    }
}
