package game.data

/**
 * Per-user game state. A new player starts every count, lastCheckInDay and lastCheckInTime at
 * zero; highestLevelUnlocked and checkInDay start at 1.
 */
data class UserData(
    val coins: Int = 0,
    val gems: Int = 0,
    val hammer: Int = 0,
    val rowEraser: Int = 0,
    val colEraser: Int = 0,
    val bomb: Int = 0,
    val lastCheckInDay: Int = 0,
    val highestLevelUnlocked: Int = 1,
    val checkInDay: Int = 1,
    val lastCheckInTime: Long = 0L
)
