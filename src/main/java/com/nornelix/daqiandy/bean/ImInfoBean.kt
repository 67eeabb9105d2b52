/*
 * Groups a non-null clientId, ip, Int port, userName, password and muteExpireTime, with the expiry
 * kept as a String.
 */
package com.nornelix.daqiandy.bean

data class ImInfoBean(var clientId: String, var ip: String, var muteExpireTime: String, var password: String, var port: Int, var userName: String)
