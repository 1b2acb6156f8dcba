package app.layout;

import app.game.board.DefaultValueSupplier;

/**
 * Holds one static value built at class load by q0.b_2.l from DefaultValueSupplier(10).
 */
public abstract class DefaultLocal {
    public static final q0.b0_2 defaultLocal = q0.b_2.l(new DefaultValueSupplier(10));
}
