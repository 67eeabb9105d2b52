/*
 * Serves message data to the UI. Each suspend method forwards its request body to the matching
 * UserService call and passes the response to the inherited executeResp, which returns a ResState.
 * All methods share one service instance, and no call order is required.
 */
package com.nornelix.daqiandy.ui.message

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.MessageBean
import com.nornelix.daqiandy.bean.MessageInfoBean
import com.nornelix.daqiandy.bean.MessageReplyBean
import com.nornelix.daqiandy.requestBody.MessageInfoBody
import com.nornelix.daqiandy.requestBody.MessageListBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.requestBody.ReadMessageBody

class MessageRepository : BaseRepository() {

    /**
     * Obtained once, when the repository is constructed, from the HttpManager singleton.
     */
    private var mService = HttpManager.getInstance().getService(UserService::class.java)

    suspend fun getMessageInfo(body: MessageInfoBody): ResState<MessageInfoBean?> {
        return executeResp(mService.getMessageInfo(body))
    }

    /**
     * Takes the same paging body and returns the same bean type as getMessageReplyList.
     */
    suspend fun getMessageLikeList(body: PageSizeBody): ResState<MessageReplyBean?> {
        return executeResp(mService.getMessageLikeList(body))
    }

    /**
     * Both the list and each of its elements may be null.
     */
    suspend fun getMessageList(body: MessageListBody): ResState<List<MessageBean?>?> {
        return executeResp(mService.getMessageList(body))
    }

    suspend fun getMessageReplyList(body: PageSizeBody): ResState<MessageReplyBean?> {
        return executeResp(mService.getMessageReplyList(body))
    }

    /**
     * Unlike the other methods, the result type parameter is non-null.
     */
    suspend fun readMessageInfo(body: ReadMessageBody): ResState<String> {
        return executeResp(mService.readMessageInfo(body))
    }
}
