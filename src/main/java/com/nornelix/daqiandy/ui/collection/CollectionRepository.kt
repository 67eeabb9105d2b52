/*
 * Network access for collections: the list comes page by page through UserService and deletion
 * goes through FilmApi. executeResp wraps each answer into a ResState.
 */
package com.nornelix.daqiandy.ui.collection

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.CollectionBean
import com.nornelix.daqiandy.requestBody.CollectionDeleteBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import app.api.FilmApi

class CollectionRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(UserService::class.java)

    suspend fun getCollectionList(body: PageSizeBody): ResState<CollectionBean> = executeResp(mService.getCollectionList(body))

    /**
     * Created on the first delete, not together with the repository.
     */
    private val filmApi by lazy { HttpManager.instance.getService(FilmApi::class.java) }

    suspend fun deleteCollections(body: CollectionDeleteBody): ResState<String> = executeResp(filmApi.deleteCollection(body))
}
