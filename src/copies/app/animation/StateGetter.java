/*
 * Function0 that reads from a t.o1_2 object, chosen by kind: kind 0 returns the value held in its
 * d field, and any other kind returns the result of f().
 */
package app.animation;

import kotlin.jvm.functions.Function0;

import t.o1_2;

public final class StateGetter implements Function0 {
    public final int kind;
    public final o1_2 state;

    public StateGetter(o1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return this.state.d.getValue();
            }
            default: {
                return this.state.f();
            }
        }
    }
}
