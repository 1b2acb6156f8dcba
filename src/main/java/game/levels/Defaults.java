/*
 * Exposes the default tile from CubeType under the levels package.
 */
package game.levels;

import game.data.CubeType;
import game.tiles.Tile;

public abstract class Defaults {

  public static final Tile defaultTile=CubeType.defaultTile;

}
