/*
 * Installs drag detection over the grid. A drag start goes to CellHitTest, each move to
 * GridDragHandler and the end to StateAction. All three receive the same pathState and
 * visitedState, so the path built while dragging is the one the end handler sees, and onClearBoard
 * reaches only the end handler.
 */
package app.game.board

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import game.data.Block

/** Pointer input that tracks a drag path across the grid unless [disabled] is set. */
class DragGestureHandler(
    val disabled: Boolean,
    val maxX: Float,
    val maxY: Float,
    val cellSpacing: Float,
    val columns: Int,
    val rows: Int,
    val cells: List<List<Block>>,
    val pathState: MutableState<List<Block>>,
    val visitedState: MutableState<List<Offset>>,
    val onClearBoard: (List<Block>) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When disabled is true the block returns at once, so no gesture is ever detected and both
        // path states are left as they are.
        if (disabled) return
        // detectDragGestures suspends and handles gesture after gesture while this input block is
        // active, so the three handler instances built here are reused across every drag.
        detectDragGestures(
            onDragStart = CellHitTest(
                maxX,
                maxY,
                cellSpacing,
                columns,
                rows,
                cells,
                pathState,
                visitedState
            ),
            onDragEnd = StateAction(
                onClearBoard,
                pathState,
                visitedState
            ),
            onDrag = GridDragHandler(
                cellSpacing,
                pathState,
                rows,
                columns,
                cells,
                visitedState
            )
        )
    }
}
