/*
 * Wraps a single applyId, and implementing Serializable lets Java serialization carry it.
 */
package com.nornelix.daqiandy.requestBody

import java.io.Serializable

data class ResendOriginalPermitBody(var applyId: Long): Serializable
