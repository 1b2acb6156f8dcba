/*
 * Holds one grid cell's asset, position, type and clearing flag.
 */
package game.data

import java.util.UUID

data class Block(
    val id: String,
    val asset: Asset?,
    val row: Int,
    val col: Int,
    val type: CellType,
    val isClearing: Boolean
) {
    /**
     * Generates a random UUID id and starts with isClearing false; type defaults to GEM.
     */
    constructor(asset: Asset?, row: Int, col: Int, type: CellType = CellType.GEM) : this(
        UUID.randomUUID().toString(), asset, row, col, type, false
    )
}
