/*
 * Holds nine mutable scenario ID strings, numbered "1" to "9", one per ad placement; since each is
 * a var, any code can reassign it.
 */
package com.nornelix.daqiandy.widgets.ads.topon

object TopOnScenarioIDConstant {

    var REWARD_HOME_PLAY:String = "1"

    var FILM_DOWNLOAD_AD:String = "2"

    var FILM_CAST_SCREEN_AD:String = "3"

    var LOCAL_PLAYER_ADS:String = "4"

    var FILM_DETAIL_FULL_SCREEN_REWARD:String = "5"

    var FILM_DETAIL_FULL_SCREEN_45MIN_ADS:String = "6"

    var SHORT_SHOWS_ADS:String = "7"

    var GAME_ADS:String = "8"

    var FILM_AD_UNLOCK:String = "9"
}
