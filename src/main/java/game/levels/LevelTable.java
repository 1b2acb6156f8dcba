/*
 * Maps each level number to its fixed Level definition; two levels are defined.
 */
package game.levels;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import game.data.CubeType;
import game.data.GameTarget;
import game.data.Level;

public abstract class LevelTable {

  /**
   * Each key matches the first Level argument, so looking up a number returns the level that
   * carries that same number.
   */
  public static final Map<Integer, Level> levels=MapsKt.mapOf(new Pair[]{
    new Pair<>(1,new Level(1,7,7,15,CollectionsKt.listOf(new GameTarget[]{new GameTarget(CubeType.CUBE_01,10,0),new GameTarget(CubeType.CUBE_02,10,0)}))),
    new Pair<>(2,new Level(2,7,7,12,CollectionsKt.listOf(new GameTarget[]{new GameTarget(CubeType.CUBE_01,15,0),new GameTarget(CubeType.CUBE_02,15,0),new GameTarget(CubeType.CUBE_03,15,0)})))
  });

}
