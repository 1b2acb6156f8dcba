package game.data;

import kotlin.Pair;
import kotlin.collections.w0_2;
import kotlin.collections.x0_2;

public abstract class LevelTable {
    /** Keys 1 to 7, each mapped to its Reward. */
    public static final Object ECONOMY_CONFIG;

    static {
        // Keys run 1 to 7. Entries 2, 4, 5 and 6 each grant one item of a Category, and the others
        // pass null there.
        ECONOMY_CONFIG = x0_2.f(
                new Pair(1, new Reward(100, 0, null, 6)),
                new Pair(2, new Reward(200, 0, w0_2.c(new Pair(Category.HAMMER, 1)), 2)),
                new Pair(3, new Reward(300, 5, null, 4)),
                new Pair(4, new Reward(500, 0, w0_2.c(new Pair(Category.ROW_ERASER, 1)), 2)),
                new Pair(5, new Reward(600, 0, w0_2.c(new Pair(Category.COL_ERASER, 1)), 2)),
                new Pair(6, new Reward(700, 0, w0_2.c(new Pair(Category.BOMB, 1)), 2)),
                new Pair(7, new Reward(1000, 10, null, 4))
        );
    }
}
