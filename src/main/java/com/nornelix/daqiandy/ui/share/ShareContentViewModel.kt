package com.nornelix.daqiandy.ui.share

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.config.ServerConfig

/**
 * State of the share sheet: the link to share and the text the sheet shows (title, description
 * and link, one a line). A given url is shared as it is; otherwise the link is the share
 * domain's film page, "movie/<id>" (the film detail tab passes the film id as lastPosition).
 */
class ShareContentViewModel : BaseViewModel() {

    val contentLiveData = MutableLiveData<String>()

    var shareUrl: String? = null

    fun setParams(
        sourceId: String?,
        title: String?,
        desc: String?,
        lastPosition: Long?,
        type: Int,
        url: String,
        matchType: String,
        startPosition: Long
    ) {
        shareUrl = url.ifBlank { ServerConfig.domain.createShareUrl() + "movie/" + lastPosition }
        contentLiveData.postValue(listOfNotNull(title, desc, shareUrl).joinToString("\n"))
    }
}
