/*
 * Supplies a freshly constructed AdsRepository each time this object is invoked as a no-argument
 * function.
 */
package com.nornelix.daqiandy.app

/** 创建 AdsRepository 实例 */
internal object AdsRepositoryFactory : () -> com.nornelix.daqiandy.commonrepository.AdsRepository {
    override fun invoke(): com.nornelix.daqiandy.commonrepository.AdsRepository =
        com.nornelix.daqiandy.commonrepository.AdsRepository()
}
