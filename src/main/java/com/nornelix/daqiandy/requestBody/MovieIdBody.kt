package com.nornelix.daqiandy.requestBody

/** A request body sent to the server; no caller sets its fields. */
class MovieIdBody
