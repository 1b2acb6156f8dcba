package app.layout;

import java.util.List;

/**
 * Stateless shared measure policy that answers with a result sized from the two values y2.a_2.j
 * and y2.a_2.i take from the constraints.
 */
public final class DefaultMeasurePolicy implements a2.m0_2 {
    public static final DefaultMeasurePolicy INSTANCE = new DefaultMeasurePolicy();

    @Override
    public a2.n0_2 a(a2.o0_2 receiver, List measurables, long constraints) {
        int minWidth = y2.a_2.j(constraints);
        int minHeight = y2.a_2.i(constraints);
        // The measurables list is never read, so children get no measurement here.
        return a2.o0_2.b0(receiver, minWidth, minHeight, new t5.e_2(9));
    }
}
