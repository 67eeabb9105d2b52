/*
 * Serializable request for ads by slot id, with flags for rewarded and landscape ads. Its
 * hand-written equals and hashCode compare every constructor field.
 */
package com.nornelix.base.bean

import java.io.Serializable

data class AdsIdRequestBean(
    var id: Int,
    var isRewardAd: Boolean = false,//是否是激励广告
    var isLand: Boolean = false,// 激励广告是否横屏
    var isJumpCount: Boolean = true,
    var inUserBoolean: Boolean? = null,
    var groupConstraint: Int? = null,
    var adsGroupIds: ArrayList<Int>? = null,//这个字段代表 该位置轮训几个位置的广告组
) : Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal.
        if (other !is AdsIdRequestBean) return false

        if (id != other.id) return false
        if (isRewardAd != other.isRewardAd) return false
        if (isLand != other.isLand) return false
        if (isJumpCount != other.isJumpCount) return false
        if (inUserBoolean != other.inUserBoolean) return false
        if (groupConstraint != other.groupConstraint) return false
        if (adsGroupIds != other.adsGroupIds) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field into result by multiplying by 31 and adding that field's hash, and a
        // null field adds 0. For id 1 with isRewardAd false, the first step gives 31*1+1237 =
        // 1268.
        var result = id
        result = 31 * result + isRewardAd.hashCode()
        result = 31 * result + isLand.hashCode()
        result = 31 * result + isJumpCount.hashCode()
        result = 31 * result + (inUserBoolean?.hashCode() ?: 0)
        result = 31 * result + (groupConstraint?.hashCode() ?: 0)
        result = 31 * result + (adsGroupIds?.hashCode() ?: 0)
        return result
    }
}
