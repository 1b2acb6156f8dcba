/*
 * Fixed reward table keyed by day, built once when the class loads.
 */
package game.data;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LevelTable {
    /** Keys 1 to 7, each mapped to its Reward. */
    public static final Map<Integer, Reward> dailyRewards;

    static {
        // Each Reward takes two numbers and a map from Category to count. The first number rises
        // from 100 on day 1 to 1000 on day 7. Only days 3 and 7 have a nonzero second number, and
        // days 2, 4, 5 and 6 each add one item of a single category. A key outside 1 to 7 has no
        // entry, so dailyRewards.get(8) returns null.
        dailyRewards = MapsKt.mapOf(
                new Pair(1, new Reward(100, 0, MapsKt.emptyMap())),
                new Pair(2, new Reward(200, 0, MapsKt.mapOf(new Pair(Category.HAMMER, 1)))),
                new Pair(3, new Reward(300, 5, MapsKt.emptyMap())),
                new Pair(4, new Reward(500, 0, MapsKt.mapOf(new Pair(Category.ROW_ERASER, 1)))),
                new Pair(5, new Reward(600, 0, MapsKt.mapOf(new Pair(Category.COL_ERASER, 1)))),
                new Pair(6, new Reward(700, 0, MapsKt.mapOf(new Pair(Category.BOMB, 1)))),
                new Pair(7, new Reward(1000, 10, MapsKt.emptyMap()))
        );
    }
}
