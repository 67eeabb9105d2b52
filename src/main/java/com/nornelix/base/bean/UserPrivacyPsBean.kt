/*
 * Immutable data class pairing a nullable password with a nullable integer rating.
 */
package com.nornelix.base.bean

data class UserPrivacyPsBean(val password: String?, val rating: Int?)
