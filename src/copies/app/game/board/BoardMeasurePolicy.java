/*
 * Measures a board layout by giving the constraints, the layout direction and the stored
 * arrangement to the measurer. The measurer fills a fresh map and returns a packed size. Width and
 * height are unpacked from that size and passed to MeasureContext.layout with a placement action
 * built from the same measurer, children and map. The mode only changes the number passed to that
 * placement action.
 */
package app.game.board;

import app.compose.MutableStateHolder;
import app.constraints.LayoutConstraints;
import app.constraints.LayoutMeasurer;
import app.direction.Direction;
import app.layout.LayoutMeasurePolicy;
import app.layout.LayoutResult;
import app.layout.MeasureContext;

import java.util.LinkedHashMap;
import java.util.List;

public final class BoardMeasurePolicy implements LayoutMeasurePolicy {
    public final int mode;
    public final MutableStateHolder scrollState;
    public final LayoutMeasurer measurer;
    public final LayoutConstraints arrangement;
    public final MutableStateHolder sizeState;

    public BoardMeasurePolicy(MutableStateHolder scrollState, LayoutMeasurer measurer, LayoutConstraints arrangement, MutableStateHolder sizeState, int mode) {
        this.mode = mode;
        this.scrollState = scrollState;
        this.measurer = measurer;
        this.arrangement = arrangement;
        this.sizeState = sizeState;
    }

    @Override // app.layout.LayoutMeasurePolicy
    public final LayoutResult measure(MeasureContext measure, List measurables, long constraints) {
        switch (this.mode) {
            case 0:
                // A new map is made on each pass, so entries from an earlier measurement never
                // reach this placement; the measurer writes into it and it is then handed to the
                // placement action.
                LinkedHashMap result = new LinkedHashMap();
                this.scrollState.getValue();
                Direction layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.measureLayout(constraints, layoutDirection, this.arrangement, measurables, result);
                // The size packs the width in the high 32 bits and the height in the low 32; for
                // example 0x0000012C000000C8 gives width 300 and height 200.
                int width = (int) (size >> 32);
                this.sizeState.getValue();
                int height = (int) (size & 0xFFFFFFFFL);
                PlacementAction placement = new PlacementAction(this.measurer, measurables, result, 0);
                return MeasureContext.layout(measure, width, height, placement);
            default:
                LinkedHashMap result2 = new LinkedHashMap();
                this.scrollState.getValue();
                Direction layoutDirection2 = measure.getLayoutDirection();
                long size2 = this.measurer.measureLayout(constraints, layoutDirection2, this.arrangement, measurables, result2);
                int width2 = (int) (size2 >> 32);
                this.sizeState.getValue();
                int height2 = (int) (size2 & 0xFFFFFFFFL);
                PlacementAction placement2 = new PlacementAction(this.measurer, measurables, result2, 1);
                return MeasureContext.layout(measure, width2, height2, placement2);
        }
    }
}
