package com.nornelix.daqiandy.ui.collection

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.CollectionBean
import com.nornelix.daqiandy.requestBody.PageSizeBody

class CollectionRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(UserService::class.java)

    suspend fun getCollectionList(body: PageSizeBody): ResState<CollectionBean> = executeResp(mService.getCollectionList(body))
}
