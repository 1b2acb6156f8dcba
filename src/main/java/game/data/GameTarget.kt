/*
 * Pairs a target asset with its required and current counts.
 */
package game.data

data class GameTarget(
    val asset: Asset,
    val totalCount: Int,
    var currentCount: Int
)
