/*
 * Pairs a page name and its onVipFilmListener list with a foreground flag.
 */
package com.nornelix.daqiandy.member

data class VipFilmListenerBean(var pageName : String,var listener : List<onVipFilmListener>, var isForeground : Boolean = true)
