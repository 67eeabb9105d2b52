package com.nornelix.base.exption

/**
 * An error from a back-end call: the server's code and message, or a local code for a failure
 * that never reached the server.
 */
class HandleException(val code: Int, val msg: String?) : Exception(msg)
