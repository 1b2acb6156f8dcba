/*
 * Describes a level's grid size, step count and targets.
 */
package game.data

data class Level(
    val id: Int,
    val rows: Int,
    val cols: Int,
    val steps: Int,
    val targets: List<GameTarget>
)
