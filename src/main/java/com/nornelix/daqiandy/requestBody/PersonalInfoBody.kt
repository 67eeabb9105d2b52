/*
 * Wraps one uid, typed Long here though PersonalFansBody holds it as String.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalInfoBody(var uid: Long)
