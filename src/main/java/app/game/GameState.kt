package app.game

import game.data.Block
import game.data.Category
import game.data.GameTarget
import game.data.Level

/**
 * Represents the entire state of the game at any given moment.
 *
 * @param level The current level configuration.
 * @param board The 2D grid representing the game blocks.
 * @param remainingSteps The number of moves the player has left.
 * @param targets A list of goals for the level.
 * @param gameStatus The current phase of the game.
 * @param itemMode The currently selected power-up or item mode.
 * @param fallingBlocks A list of blocks that are currently falling.
 * @param newBlocks A list of newly created blocks.
 * @param canBuyMoreMoves A flag to control whether the "buy more moves" option is available.
 * @param showPurchaseDialogForItem When set, the UI is expected to show a dialog to buy this item.
 */
data class GameState(
    val level: Level? = null,
    val board: List<List<Block>> = emptyList(),
    val remainingSteps: Int = 0,
    val targets: List<GameTarget> = emptyList(),
    val gameStatus: GameStatus = GameStatus.PLAYING,
    val itemMode: ItemMode = ItemMode.NONE,
    val fallingBlocks: List<Block> = emptyList(),
    val newBlocks: List<Block> = emptyList(),
    val canBuyMoreMoves: Boolean = true,
    val showPurchaseDialogForItem: Category? = null // Signals UI to show purchase dialog
)
