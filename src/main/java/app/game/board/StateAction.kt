/*
 * A function object that ends a drag for the board's gesture handling.
 */
package app.game.board

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import game.data.Block

/** The end of a drag: hands the path to [onClearBoard], then empties the path and its offsets. */
class StateAction(
    val onClearBoard: (List<Block>) -> Unit,
    val pathState: MutableState<List<Block>>,
    val visitedState: MutableState<List<Offset>>,
) : () -> Unit {
    override fun invoke() {
        // The path is handed over before both states are emptied; an empty path is passed on as it
        // is.
        onClearBoard(pathState.value)
        pathState.value = emptyList()
        visitedState.value = emptyList()
    }
}
