package game.data

import kotlinx.serialization.Serializable

/**
 * Immutable snapshot of the player's tool inventory; every tool has 5 uses unless the JSON says
 * otherwise.
 */
@Serializable
data class GearAmounts(
    val axe: Int = 5,
    val cleaner: Int = 5,
    val trimmer: Int = 5,
    val missile: Int = 5
)
