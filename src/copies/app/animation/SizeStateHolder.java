/*
 * TransitionScope carrying one state, seeded with a y2.k of 0L, into which AnimationLayoutMeasure
 * writes packed child sizes.
 */
package app.animation;

import q0.i1_2;

public final class SizeStateHolder implements TransitionScope {
    public final i1_2 sizeState;

    public SizeStateHolder() {
        this.sizeState = q0.b_2.q(new y2.k(0L));
    }
}
