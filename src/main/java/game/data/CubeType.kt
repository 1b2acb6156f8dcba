/*
 * Lists the three block kinds that a board and a level target use, each tied to the drawable that
 * shows it.
 */
package game.data

import com.indieblast.spaceawarrior.R
import game.tiles.Tile

/** The asset of a board block and of a level target. */
typealias Asset = CubeType

enum class CubeType(val iconRes: Int) : Tile {
    CUBE_01(R.drawable.cube_01),
    CUBE_02(R.drawable.cube_02),
    CUBE_03(R.drawable.cube_03);

    companion object {
        @JvmField
        val defaultTile: Tile = CUBE_01
    }
}
