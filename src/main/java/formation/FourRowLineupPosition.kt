package formation

import lineup.RowLineupPosition

/** Formations of four outfield rows, such as 4-2-3-1. */
class FourRowLineupPosition : RowLineupPosition(4, 0.25F, 0.85F)
