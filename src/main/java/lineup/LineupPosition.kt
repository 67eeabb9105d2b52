package lineup

/**
 * Where the rows of one team's formation stand on its half of the pitch: for a row's position id
 * (1 the goalkeeper, then the outfield rows from defence to attack) the share of the half's height
 * from the team's own goal line, or -1 for an id the formation has no row for.
 */
interface LineupPosition {
    fun positionRatio(positionId: Int): Float
}

/** Goalkeeper near the goal line, the [rows] outfield rows spread evenly from [first] to [last]. */
open class RowLineupPosition(private val rows: Int, private val first: Float, private val last: Float) : LineupPosition {
    override fun positionRatio(positionId: Int): Float = when (positionId) {
        1 -> 0.08F
        in 2..rows + 1 -> first + (last - first) * (positionId - 2) / (rows - 1)
        else -> -1F
    }
}
