/*
 * One discount option: months and days, price against original price, a main flag and images;
 * Serializable.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class DiscountInfosBean(
    var month: Int?,
    var days: Int?,
    var price: Int?,
    var originPrice: Int?,
    var main: Boolean?,
    var indexImage: String?,
    var movieImage: String?,
    var img: String? = null,
) : Serializable
