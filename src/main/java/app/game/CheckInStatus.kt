package app.game

/** Today's check-in day (1..7) and whether it can still be claimed today. */
data class CheckInStatus(val checkInDay: Int, val canClaim: Boolean)
