package com.nornelix.daqiandy.ui.update

/**
 * These key values must stay distinct, or one would shadow the other.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
