package game.tiles

/** A kind of tile on the board; every CubeType is one. */
interface Tile
