/*
 * Returns a newly constructed DomainLogicHelper on every invocation of this function object.
 */
package com.nornelix.daqiandy.app

/** 创建 DomainLogicHelper 实例 */
internal object DomainLogicHelperFactory : () -> DomainLogicHelper {
    override fun invoke(): DomainLogicHelper =
        DomainLogicHelper()
}
