package app.game.board

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import game.data.Block

/** Extends the block path to the nearest matching neighbour, or steps it back, while the pointer is dragged. */
class GridDragHandler(
    val cellSpacing: Float,
    val pathState: MutableState<List<Block>>,
    val rowCount: Int,
    val columnCount: Int,
    val grid: List<List<Block>>,
    val visitedState: MutableState<List<Offset>>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // An empty path means no block is being dragged, so there is nothing to extend or step
        // back.
        val last = pathState.value.lastOrNull() ?: return
        val center = change.position
        val adjacentCandidates = buildList {
            for (dr in -1..1) {
                for (dc in -1..1) {
                    if (dr == 0 && dc == 0) continue
                    val nr = last.row + dr
                    val nc = last.col + dc
                    if (nr in 0 until rowCount && nc in 0 until columnCount) {
                        val block = grid[nr][nc]
                        // Only gems of the same kind (asset) among the eight neighbours, diagonals
                        // included, that are not already in the path can join, so a block is never
                        // added twice. (Block.type is the cell type, GEM for every cell.)
                        if (block.asset == last.asset && block !in pathState.value) add(block)
                    }
                }
            }
        }

        if (adjacentCandidates.isNotEmpty()) {
            val nearest = adjacentCandidates.minBy { candidate ->
                (center - blockOffset(cellSpacing, candidate)).getDistanceSquared()
            }
            // The pointer must be within 0.8 of a cell spacing of that block to add it; with
            // spacing 100 that means closer than 80.
            if ((center - blockOffset(cellSpacing, nearest)).getDistance() < cellSpacing * 0.8f) {
                pathState.value = pathState.value + nearest
                val nearestOffset = blockOffset(cellSpacing, nearest)
                visitedState.value = visitedState.value + nearestOffset
            }
        }

        // Backtrack threshold
        if (pathState.value.size > 1) {
            val backOneAgo = pathState.value[pathState.value.size - 2]
            val backOneAgoOffset = blockOffset(cellSpacing, backOneAgo)
            // Stepping back needs the tighter 0.5 radius around the block before the last one, for
            // example under 50 with spacing 100.
            if ((center - backOneAgoOffset).getDistance() < cellSpacing * 0.5f) {
                pathState.value = pathState.value.dropLast(1)
                // Path and visited offsets always grow and shrink together, so each entry in one
                // matches the same index in the other.
                visitedState.value = visitedState.value.dropLast(1)
            }
        }

        // Consumed so other pointer handlers do not also act on this movement.
        change.consume()
    }
}
