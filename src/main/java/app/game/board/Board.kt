/*
 * Draws the game board as a square grid of gems and reports what the player does on it. boardGrid
 * sizes the cells from the available width. It keeps the drag path and its line points in
 * remembered state shared with the drag handler, and lays out one boardCell per block, keyed by
 * id. boardCell animates a gem's vertical move, while a canvas draws the path line over all the
 * cells.
 */
package app.game.board

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import game.data.Block
import game.levels.BoardStyle
import kotlin.math.roundToInt

/**
 * The centre of [block]'s cell on a board of square cells [cellSize] px wide, in px. Java gets it
 * boxed, as `cellOffset`.
 */
@OptIn(ExperimentalStdlibApi::class)
@JvmExposeBoxed("cellOffset")
fun blockOffset(cellSize: Float, block: Block): Offset =
    Offset((block.col + 0.5f) * cellSize, (block.row + 0.5f) * cellSize)

/**
 * The board: as wide as the scope allows, one square cell a gem. A drag across equal neighbours
 * builds a path that [onClearBoard] gets when the drag ends; in [itemMode] drags are off and a tap
 * on a cell goes to [onCellClick] instead. Gems in [fallingBlocks] or [newBlocks] drop into place.
 */
@Composable
fun BoxWithConstraintsScope.boardGrid(
    board: List<List<Block>>,
    fallingBlocks: List<Block>,
    newBlocks: List<Block>,
    onClearBoard: (List<Block>) -> Unit,
    onCellClick: (Int, Int) -> Unit,
    itemMode: Boolean,
) {
    val rows = board.size
    // Every row is taken to have as many blocks as the first.
    val columns = board.firstOrNull()?.size ?: 0
    // An empty board, or one with empty rows, draws nothing.
    if (rows == 0 || columns == 0) return
    val maxX = constraints.maxWidth.toFloat()
    // Cells are square and sized by width alone: 1080 px and 9 columns give 120 px cells, and 8
    // rows then make the board 960 px tall, whatever height the scope allows.
    val cellSize = maxX / columns
    val maxY = cellSize * rows
    // Both lists outlive recompositions and are handed to the drag handler, which fills them while
    // a drag runs.
    val path = remember { mutableStateOf(emptyList<Block>()) }
    val visited = remember { mutableStateOf(emptyList<Offset>()) }
    val style = remember { BoardStyle() }
    // Ids of the gems that should animate, recomputed only when either list changes.
    val moved = remember(fallingBlocks, newBlocks) { (fallingBlocks + newBlocks).map { it.id }.toSet() }
    val density = LocalDensity.current
    // The gesture handler is rebuilt only when the board, itemMode or width changes; the other
    // values it gets are taken at that time.
    Box(
        Modifier
            .size(with(density) { maxX.toDp() }, with(density) { maxY.toDp() })
            .semantics { contentDescription = "BOARD" }
            .pointerInput(
                board, itemMode, maxX,
                block = DragGestureHandler(itemMode, maxX, maxY, cellSize, columns, rows, board, path, visited, onClearBoard),
            )
    ) {
        // Keying by id ties each cell's remembered animation to its gem rather than to a position,
        // so a gem that changes row animates from where it was.
        for (line in board) for (block in line) key(block.id) {
            val cellDp = with(density) { cellSize.toDp() }
            // Positions are in px, rounded to whole pixels; the clickable is added only in item
            // mode, so outside it a cell has no click handler.
            Box(
                Modifier
                    .offset { IntOffset((block.col * cellSize).roundToInt(), (block.row * cellSize).roundToInt()) }
                    .size(cellDp)
                    .then(if (itemMode) Modifier.clickable { onCellClick(block.row, block.col) } else Modifier)
            ) {
                boardCell(block, cellSize, block in path.value, style, block.id in moved)
            }
        }
        // The path as a line through the centres of its cells.
        Canvas(Modifier.matchParentSize()) {
            // Drawn after the cells, so the line lies over them. The stroke is an eighth of a
            // cell, 15 px for 120 px cells, and fewer than two points draw nothing.
            visited.value.zipWithNext { from, to -> drawLine(style.highlight, from, to, strokeWidth = cellSize / 8) }
        }
    }
}

/**
 * One gem filling its cell, marked while [highlighted]. When it first shows with [animate] it drops
 * in from the cell above; when its row changes it falls from where it was.
 */
@Composable
fun boardCell(block: Block, cellSize: Float, highlighted: Boolean, style: BoardStyle, animate: Boolean) {
    val top = block.row * cellSize
    // Created once per cell; a new gem starts one cell above its place.
    val shownTop = remember { Animatable(if (animate) top - cellSize else top) }
    // Runs again whenever the row changes, animating from the value shown at that moment to the
    // new top.
    LaunchedEffect(top) { shownTop.animateTo(top) }
    // The layout already puts the cell at its new row, so the drawing is shifted by the gap still
    // to close. A gem moving from row 1 to row 3 with 100 px cells starts 200 px up and ends at 0.
    Box(
        Modifier
            .fillMaxSize()
            .graphicsLayer { translationY = shownTop.value - top }
            .then(if (highlighted) Modifier.background(style.highlight, CircleShape) else Modifier)
            .padding(style.gemPadding)
    ) {
        // A block without an asset shows only its highlight, if it has one.
        block.asset?.let { asset ->
            Image(painterResource(asset.iconRes), contentDescription = asset.name, modifier = Modifier.fillMaxSize())
        }
    }
}
