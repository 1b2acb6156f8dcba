/*
 * Maps a position on the board to the cell under it. When a cell is found, it replaces the path
 * state with a one-cell list and the visited state with that cell's offset. Positions outside the
 * rectangle from 0,0 to maxX,maxY, or on a missing row or column, change nothing.
 */
package app.game.board;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import game.data.Block;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class CellHitTest implements Function1<Offset, Unit> {
    public final float maxX;
    public final float maxY;
    public final float cellSize;
    public final int columns;
    public final int rows;
    public final List cells;
    public final MutableState pathState;
    public final MutableState visitedState;

    public CellHitTest(float maxX, float maxY, float cellSize, int columns, int rows, List cells, MutableState pathState, MutableState visitedState) {
        this.maxX = maxX;
        this.maxY = maxY;
        this.cellSize = cellSize;
        this.columns = columns;
        this.rows = rows;
        this.cells = cells;
        this.pathState = pathState;
        this.visitedState = visitedState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Offset arg) {
        long position = arg.getPackedValue();
        Block cell = null;
        // The packed Offset holds x as float bits in the high 32 bits and y in the low 32; the
        // bounds are inclusive.
        if (!(Float.intBitsToFloat((int) (position >> 32)) < 0.0f) && !(Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)) < 0.0f) && !(Float.intBitsToFloat((int) (position >> 32)) > this.maxX) && !(Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)) > this.maxY)) {
            // Truncation picks the cell: with cellSize 40, x = 85 gives column 2; with maxX 400
            // and 10 columns, x = 400 gives 10, which is clamped to 9.
            int column = RangesKt.coerceIn((int) (Float.intBitsToFloat((int) (position >> 32)) / this.cellSize), 0, this.columns - 1);
            int row = RangesKt.coerceIn((int) (Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)) / this.cellSize), 0, this.rows - 1);
            // cells is indexed by row, then by column; getOrNull gives null past the end of a
            // short or empty list, which leaves cell null.
            List list = (List) CollectionsKt.getOrNull(this.cells, row);
            if (list != null) {
                cell = (Block) CollectionsKt.getOrNull(list, column);
            }
            if (cell != null) {
                // The path is set before its offsets.
                this.pathState.setValue(CollectionsKt.listOf(cell));
                this.visitedState.setValue(CollectionsKt.listOf(BoardKt.cellOffset(this.cellSize, cell)));
            }
        }
        return Unit.INSTANCE;
    }
}
