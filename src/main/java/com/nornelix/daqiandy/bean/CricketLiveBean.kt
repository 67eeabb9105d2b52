/*
 * Holds a stream's address, referer, source and id, plus optional request headers.
 */
package com.nornelix.daqiandy.bean

import java.util.HashMap

data class CricketLiveBean(
    var referer: String?, var url: String?, var sourceId: String?, var id: String?, var headerParameters: HashMap<String, String>?
)
