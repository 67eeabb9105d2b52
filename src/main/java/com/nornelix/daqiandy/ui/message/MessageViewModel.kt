/*
 * Fetches the message groups for this app's package name and posts them as list rows, or posts the
 * error text to toastStr.
 */
package com.nornelix.daqiandy.ui.message

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MultipleMessageItem
import com.nornelix.daqiandy.requestBody.MessageListBody

/** Loads the user's message groups (notices, replies, likes, helper). */
class MessageViewModel : BaseViewModel() {
    private val repository by lazy { MessageRepository() }

    val messages = MutableLiveData<List<MultipleMessageItem>>()

    fun loadMessages() {
        launch({
            val res = repository.getMessageList(MessageListBody(AppInfoUtils.getPackageName(DqApplication.getContext())))
            if (res is ResState.Success) {
                // Null groups are dropped and each remaining one is wrapped as a type-0 row. Null
                // data posts an empty list, which clears the screen.
                messages.postValue(res.data?.filterNotNull()?.map { MultipleMessageItem(0, it) } ?: emptyList())
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        })
    }
}
