/*
 * Measures every child against the same constraints and takes the largest width and largest height
 * as its own size. It publishes that size into the shared SizeStateHolder on each pass where
 * measureScope.o() is true, and on other passes only until the first such pass.
 */
package app.animation;

import a2.y0_2;

import java.util.ArrayList;
import java.util.List;

public final class AnimationLayoutMeasure implements a2.m0_2 {
    /**
     * Set once a pass with measureScope.o() true has run; after that, passes with o() false stop
     * overwriting sizeState.
     */
    public boolean hasMeasured;
    public final SizeStateHolder sizeState;

    public AnimationLayoutMeasure(SizeStateHolder sizeState) {
        this.sizeState = sizeState;
    }

    @Override
    public final a2.n0_2 a(a2.o0_2 measureScope, List measurables, long constraints) {
        int width = 0;
        int height = 0;
        ArrayList placeables = new ArrayList(measurables.size());
        int count = measurables.size();
        for(int index = 0; index < count; ++index) {
            a2.u0_2 placeable = ((a2.l0)measurables.get(index)).b(constraints);
            width = Math.max(width, placeable.d);
            height = Math.max(height, placeable.e);
            placeables.add(placeable);
        }
        if(measureScope.o()) {
            this.hasMeasured = true;
            // Width goes in the high 32 bits and height in the low 32 bits, e.g. width 3 and
            // height 5 give 0x0000000300000005.
            this.sizeState.sizeState.setValue(new y2.k(((long)height) & 0xFFFFFFFFL | ((long)width) << 0x20));
        }
        else if(!this.hasMeasured) {
            this.sizeState.sizeState.setValue(new y2.k(((long)height) & 0xFFFFFFFFL | ((long)width) << 0x20));
        }
        return a2.o0_2.b0(measureScope, width, height, new y0_2(2, placeables));
    }
}
