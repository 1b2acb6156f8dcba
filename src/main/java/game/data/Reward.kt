/*
 * Reward data where only coins is required; gems default to 0, items to empty.
 */
package game.data

data class Reward(
    val coins: Int,
    val gems: Int = 0,
    val items: Map<Category, Int> = emptyMap()
)
