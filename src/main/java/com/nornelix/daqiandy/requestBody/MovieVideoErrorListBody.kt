/*
 * Batches several MovieVideoErrorBody reports into one object through a reassignable list.
 */
package com.nornelix.daqiandy.requestBody

data class MovieVideoErrorListBody(
    var reports: List<MovieVideoErrorBody>,
)
