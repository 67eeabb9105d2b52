/*
 * Serializable bean that ties an ad slot id to the ad group ids it uses.
 */
package com.nornelix.base.bean

import java.io.Serializable

data class AdGroupIdsBean(
    var id: Int,
    var adsGroupIds: ArrayList<Int>,    //广告位需要调取哪些组的广告
    var inUserBoolean: Boolean
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Equality uses id and adsGroupIds only, so inUserBoolean is ignored.
        return id == (other as AdGroupIdsBean).id && adsGroupIds == other.adsGroupIds
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

}
