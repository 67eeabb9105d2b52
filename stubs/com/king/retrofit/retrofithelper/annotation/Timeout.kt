// Stand-in for retrofit-helper's @Timeout (not served by any registry): per-method timeouts.
package com.king.retrofit.retrofithelper.annotation

import java.util.concurrent.TimeUnit

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(
    val connectTimeout: Int,
    val readTimeout: Int,
    val writeTimeout: Int = 0,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
)
