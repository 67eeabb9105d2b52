/*
 * Mutable pair of nullable strings holding hostApi and tsApi values.
 */
package com.nornelix.daqiandy.bean

data class DnsIpBean(var hostApi: String?, var tsApi: String?)
