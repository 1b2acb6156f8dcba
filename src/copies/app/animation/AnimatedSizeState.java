/*
 * Pairs a transition object with a size record: sizeState starts from a y2.k built from 0L, and
 * targetSize is the only field that can be reassigned. Both k1_2 methods read through
 * transitionState.f() on every call, so they return whatever that object holds at the time.
 */
package app.animation;

import q.f1_2;

import q0.i1_2;

import t.k1_2;
import t.o1_2;

public final class AnimatedSizeState implements k1_2 {
    public final i1_2 sizeState;
    public d1.f_2 targetSize;
    public final o1_2 transitionState;
    public final q.s0_2 velocityState;

    public AnimatedSizeState(o1_2 transitionState, d1.f_2 targetSize) {
        this.transitionState = transitionState;
        this.targetSize = targetSize;
        this.sizeState = q0.b_2.q(new y2.k(0L));
        long[] emptyKeys = f1_2.a;
        this.velocityState = new q.s0_2();
    }

    @Override
    public final Object a() {
        return this.transitionState.f().a();
    }

    @Override
    public final Object b() {
        return this.transitionState.f().b();
    }
}
