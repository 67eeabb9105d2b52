/*
 * Carries only a packageName, and clientType defaults to 1 unless given.
 */
package com.nornelix.daqiandy.requestBody

data class RewardTaskVideoAdsBody(var packageName: String,
                                var clientType: Int = 1,)
