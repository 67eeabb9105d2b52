/*
 * Suspending completion callback for the language and location report; its empty body has no
 * effect.
 */
package com.nornelix.daqiandy.dataplatform

/**
 * desc   : 上报语言和位置 完成的回调
 */
object LanguageAndLocationReportFinallyHandler {
    suspend operator fun invoke() {
    }
}
