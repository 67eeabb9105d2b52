/*
 * Holds an attentionUid string and an integer status as one request body.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalAttentionBody(var attentionUid: String, var status: Int)
