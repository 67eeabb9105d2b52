/*
 * Holds two nullable flags, isAgent and showEntry, each possibly absent.
 */
package com.nornelix.daqiandy.bean

data class ShowEntryAndIsAgentBean(
    val isAgent: Boolean?,
    val showEntry: Boolean?
)
