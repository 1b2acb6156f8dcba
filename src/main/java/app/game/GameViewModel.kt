/*
 * Holds one level's game state in a single state flow and changes it as the player acts. loadLevel
 * builds a fresh state from the factory service, and taps and item uses launch coroutines in
 * viewModelScope. resolveLevel turns a list of cleared blocks into the next board, targets, step
 * count and status. The state field is internal so the level-end extensions in the same package
 * can update it. A win hands over to rewardWin once the new state is published.
 */
package app.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.FactoryService
import app.progress.ProgressTracker
import game.data.Block
import game.data.Category
import game.data.UserData
import game.levels.SoundHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GameViewModel(
    val factoryService: FactoryService,
    val userRepository: ProgressTracker,
    val soundManager: SoundHolder,
) : ViewModel() {

    /**
     * Internal rather than private so the extension functions for bonus moves and win rewards can
     * update it; the UI reads only the read-only state.
     */
    internal val _gameState = MutableStateFlow(GameState())
    val state: StateFlow<GameState> = _gameState.asStateFlow()
    /**
     * Passes the repository's profile flow through unchanged; it is never combined with the game
     * state here.
     */
    val profileFlow: Flow<UserData> = userRepository.preferences.flow

    /** Starts the level with this number anew: a fresh board, its targets and its steps. */
    fun loadLevel(id: Int) {
        // An unknown id leaves the current state as it is.
        val level = factoryService.level(id) ?: return
        // A whole new GameState, so every field not set here takes its default and nothing carries
        // over from the previous level; each target's count restarts at 0.
        _gameState.value = GameState(
            level = level,
            board = factoryService.board(level),
            remainingSteps = level.steps,
            targets = level.targets.map { it.copy(currentCount = 0) },
        )
    }

    /** Clears the request to buy an item; the level goes on as it is. */
    fun dismissPurchase() {
        _gameState.update { it.copy(showPurchaseDialogForItem = null) }
    }

    fun useItem(category: Category) {
        // Runs in viewModelScope, so this returns before the item is applied, and the work is
        // cancelled if the view model is cleared.
        viewModelScope.launch { applyItemMode(category) }
    }

    /** A tap on a cell; only in an item mode does it clear something. */
    fun onCellClick(row: Int, col: Int) {
        // Maps the active item mode to its category, e.g. ROW_ERASER_ACTIVE to ROW_ERASER; with no
        // mode the tap is ignored.
        val category = when (_gameState.value.itemMode) {
            ItemMode.NONE -> return
            ItemMode.HAMMER_ACTIVE -> Category.HAMMER
            ItemMode.ROW_ERASER_ACTIVE -> Category.ROW_ERASER
            ItemMode.COL_ERASER_ACTIVE -> Category.COL_ERASER
            ItemMode.BOMB_ACTIVE -> Category.BOMB
        }
        viewModelScope.launch { useItemAt(category, row, col) }
    }

    /**
     * Clears [blocks], counts each one toward the target of its kind, lets the gems above fall and
     * fills the board from the top. A move ([isMove]) uses one step; an item does not. Then the
     * level is won when every target is met, or lost when no step is left.
     */
    suspend fun resolveLevel(isMove: Boolean, blocks: List<Block>) {
        val current = _gameState.value
        val level = current.level ?: return
        // A finished level takes no more moves or items until its status is set back to PLAYING.
        if (current.gameStatus != GameStatus.PLAYING) return
        val cleared = blocks.map { it.id }.toSet()
        // Each entry in blocks whose asset matches adds one; counts may go past the total and are
        // not capped.
        val targets = current.targets.map { target ->
            target.copy(currentCount = target.currentCount + blocks.count { it.asset == target.asset })
        }
        val falling = mutableListOf<Block>()
        val fresh = mutableListOf<Block>()
        // Rebuilds each column on its own: surviving blocks keep their top-to-bottom order and
        // sink to the bottom, and new blocks fill the rows left at the top. With 5 rows and rows 1
        // and 3 cleared, two new blocks take rows 0 and 1. The kept blocks from rows 0, 2 and 4
        // move to rows 2, 3 and 4; the first two go into falling, and the last stays put.
        val columns = List(level.cols) { col ->
            val kept = current.board.map { it[col] }.filter { it.id !in cleared }
            // New blocks are made with their final row, from 0 up to the number cleared minus one.
            val added = List(level.rows - kept.size) { row -> factoryService.block(level, row, col) }
            fresh += added
            added + kept.mapIndexed { index, block ->
                val row = added.size + index
                if (row != block.row) block.copy(row = row).also { falling += it } else block
            }
        }
        // Turns the columns back into rows, so board[row][col] is again the block at that cell.
        val board = List(level.rows) { row -> List(level.cols) { col -> columns[col][row] } }
        val steps = if (isMove) current.remainingSteps - 1 else current.remainingSteps
        // The win check comes first, so meeting the last target on the last step wins rather than
        // loses; an empty target list counts as met.
        val status = when {
            targets.all { it.currentCount >= it.totalCount } -> GameStatus.WON
            steps <= 0 -> GameStatus.LOST
            else -> GameStatus.PLAYING
        }
        // fallingBlocks and newBlocks tell the board which gems to animate on this redraw.
        _gameState.update {
            it.copy(
                board = board,
                targets = targets,
                remainingSteps = steps,
                gameStatus = status,
                fallingBlocks = falling,
                newBlocks = fresh,
            )
        }
        // The reward is granted only after the won state is published.
        if (status == GameStatus.WON) rewardWin()
    }
}
