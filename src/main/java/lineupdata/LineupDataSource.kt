package lineupdata

import com.nornelix.daqiandy.bean.LineupsInfo
import com.nornelix.daqiandy.bean.Participant
import com.nornelix.daqiandy.bean.Player

/**
 * The lineups of the match on show: the two teams (participants by location "home" / "away") and
 * their players, matched to a team by its id; home players are marked [Player.isHome].
 */
object LineupDataSource {

    var lineupsInfo: LineupsInfo? = null

    fun getHomeParticipant(): Participant? = lineupsInfo?.participants?.firstOrNull { it.location == "home" }

    fun getAwayParticipant(): Participant? = lineupsInfo?.participants?.firstOrNull { it.location == "away" }

    /** The home team's starters (the players with a place in the formation). */
    fun getHomePlayers(): List<Player>? = playersOf(getHomeParticipant())?.filter { it.positionLabel != -1 }

    fun getAwayPlayers(): List<Player>? = playersOf(getAwayParticipant())?.filter { it.positionLabel != -1 }

    /** The players without a place in the formation, home team first. */
    fun getBenchPlayers(): List<Player> =
        (playersOf(getHomeParticipant()).orEmpty() + playersOf(getAwayParticipant()).orEmpty()).filter { it.positionLabel == -1 }

    private fun playersOf(team: Participant?): List<Player>? {
        team ?: return null
        val home = team.location == "home"
        return lineupsInfo?.lineups?.filter { it.teamId != null && it.teamId == team.id }?.onEach { it.isHome = home }
    }
}
