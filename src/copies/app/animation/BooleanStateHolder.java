/*
 * Wraps a boolean in the state object made by q0.b_2.q; e() returns the holder itself, not the
 * value.
 */
package app.animation;

import q0.i1_2;

public final class BooleanStateHolder implements a2.r0_2 {
    public final i1_2 state;

    public BooleanStateHolder(boolean value) {
        this.state = q0.b_2.q(value);
    }

    @Override
    public final Object e() {
        return this;
    }
}
