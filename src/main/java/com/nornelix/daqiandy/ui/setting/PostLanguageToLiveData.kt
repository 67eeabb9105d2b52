/*
 * Posts the language held in the shared reference to the view model's LiveData, skipping a null
 * element.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.base.bean.LanguageBean
import kotlin.jvm.internal.Ref

suspend fun PostLanguageToLiveData(model: SettingViewModel, beanRef: Ref.ObjectRef<LanguageBean>) {
    beanRef.element?.let { model.selectedLanguageLiveData.postValue(it) }
}
