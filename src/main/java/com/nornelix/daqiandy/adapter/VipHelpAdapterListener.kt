package com.nornelix.daqiandy.adapter

/**
 * The link in a help answer was tapped. clickToTvIntroduce is what the adapter calls; callers that
 * name it onLinkClick override that one instead.
 */
interface VipHelpAdapterListener {
    fun clickToTvIntroduce() {
        onLinkClick()
    }

    fun onLinkClick() {}
}
