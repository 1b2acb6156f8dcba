/*
 * Shared measure policy with no fields that ignores its list of children and reports a layout
 * sized by y2.a_2.j and y2.a_2.i of the constraints, placed through o_2(22).
 */
package ui.painter;

import layout.o_2;

import a2.m0_2;
import a2.n0_2;
import a2.o0_2;

import java.util.List;

public final class FixedSizeMeasurePolicy implements m0_2 {

    public static final FixedSizeMeasurePolicy Instance = new FixedSizeMeasurePolicy();

    @Override
    public final n0_2 a(o0_2 measureScope, List list,
                                 long constraints) {
        return o0_2.b0(measureScope, y2.a_2.j(constraints),
                y2.a_2.i(constraints),
                new o_2(22));
    }
}
