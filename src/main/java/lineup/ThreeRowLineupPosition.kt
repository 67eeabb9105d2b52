package lineup

/** Formations of three outfield rows, such as 4-4-2 or 4-3-3. */
class ThreeRowLineupPosition : RowLineupPosition(3, 0.3F, 0.8F)
