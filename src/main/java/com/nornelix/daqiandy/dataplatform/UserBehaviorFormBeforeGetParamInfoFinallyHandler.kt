/*
 * Suspending completion callback for the film's behavior-report info request; its empty body has
 * no effect.
 */
package com.nornelix.daqiandy.dataplatform

/**
 * desc   : 获取影片上报行为的相关信息 请求完成处理
 */
object UserBehaviorFormBeforeGetParamInfoFinallyHandler{
    suspend operator fun invoke() {
    }
}
