/*
 * Applies a targeted item at a tapped cell: the item is spent through the repository first, then
 * the gem blocks it hits are picked from the current board and handed to resolveLevel.
 */
package app.game

import androidx.lifecycle.viewModelScope
import game.data.Block
import game.data.CellType
import game.data.Category
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun GameViewModel.useItemAt(itemType: Category, tappedRow: Int, tappedCol: Int) {
    // When spending fails, only the item mode is reset and the board stays unchanged.
    if (!userRepository.spendItem(itemType)) {
        _gameState.update { it.copy(itemMode = ItemMode.NONE) }
        return
    }

    val boardBeforeClear = _gameState.value.board

    // A board whose first row is missing or empty yields no targets for any item.
    val blocksToClear = if ((boardBeforeClear.firstOrNull()?.size ?: 0) == 0) emptyList() else when (itemType) {
        Category.HAMMER -> {
            val tappedBlock = boardBeforeClear.getOrNull(tappedRow)?.getOrNull(tappedCol)
            if (tappedBlock != null && tappedBlock.type == CellType.GEM) listOf(tappedBlock) else emptyList()
        }
        Category.ROW_ERASER -> boardBeforeClear.getOrNull(tappedRow)?.filter { it.type == CellType.GEM } ?: emptyList()
        Category.COL_ERASER -> {
            // Rows too short to reach tappedCol are skipped.
            boardBeforeClear.mapNotNull { row ->
                row.getOrNull(tappedCol)
            }.filter { it.type == CellType.GEM }
        }
        Category.BOMB -> {
            // Radius 1 covers a 3x3 square. Tapping corner (0,0) scans rows and columns -1..1, and
            // getOrNull drops the negative indices, leaving at most four cells.
            val bombEffectRadius = 1
            val rowStart = tappedRow - bombEffectRadius
            val rowEnd = tappedRow + bombEffectRadius
            val colStart = tappedCol - bombEffectRadius
            val colEnd = tappedCol + bombEffectRadius
            val bombArea = mutableListOf<Block>()
                for (r in rowStart..rowEnd) {
                    for (c in colStart..colEnd) {
                        val block = boardBeforeClear.getOrNull(r)?.getOrNull(c)
                        if (block != null && block.type == CellType.GEM) {
                            bombArea.add(block)
                        }
                    }
                }
            bombArea
        }
    }

    if (blocksToClear.isNotEmpty()) {
        // resolveLevel runs in its own coroutine, so the item mode below is reset before the
        // clearing finishes.
        viewModelScope.launch {
            resolveLevel(false, blocksToClear)
        }
    }
    _gameState.update { it.copy(itemMode = ItemMode.NONE) }
}
