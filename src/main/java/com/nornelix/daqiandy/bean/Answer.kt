/*
 * Holds one answer record from the reply modelled by ApiIpBean; every field is nullable.
 */
package com.nornelix.daqiandy.bean

data class Answer(
	val TTL: Int?,
	val data: String?,
	val name: String?,
	val type: Int?
)
