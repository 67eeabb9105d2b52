/*
 * Models a JSON reply whose keys match DNS message flags, status, question list and answer
 * records; every field is nullable.
 */
package com.nornelix.daqiandy.bean

data class ApiIpBean(
    val AD: Boolean?,
    val Answer: List<Answer>?,
    val CD: Boolean?,
    val Comment: String?,
    val Question: List<Question>?,
    val RA: Boolean?,
    val RD: Boolean?,
    val Status: Int?,
    val TC: Boolean?
)
