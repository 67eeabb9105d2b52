package formation

import lineup.RowLineupPosition

/** Formations of five outfield rows, such as 4-1-2-1-2. */
class FiveRowLineupPosition : RowLineupPosition(5, 0.25F, 0.85F)
