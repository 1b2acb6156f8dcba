/*
 * Turns a tap on an item button into a state change. If the profile holds at least one of that
 * item, its targeting mode is toggled in the game state; otherwise the purchase dialog is
 * requested for it. Buying goes through the repository and then closes the dialog.
 */
package app.game

import game.data.Category
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun GameViewModel.applyItemMode(itemType: Category) {
    val profile = profileFlow.first()
    val haveItem = when (itemType) {
        Category.HAMMER -> profile.hammer > 0
        Category.ROW_ERASER -> profile.rowEraser > 0
        Category.COL_ERASER -> profile.colEraser > 0
        Category.BOMB -> profile.bomb > 0
    }
    if (haveItem) {
        val targetMode = when (itemType) {
            Category.HAMMER -> ItemMode.HAMMER_ACTIVE
            Category.ROW_ERASER -> ItemMode.ROW_ERASER_ACTIVE
            Category.COL_ERASER -> ItemMode.COL_ERASER_ACTIVE
            Category.BOMB -> ItemMode.BOMB_ACTIVE
        }
        // Tapping the item whose mode is already active switches back to NONE.
        _gameState.update { currentState -> currentState.copy(itemMode = if (currentState.itemMode == targetMode) ItemMode.NONE else targetMode) }
    } else {
        _gameState.update { currentState -> currentState.copy(showPurchaseDialogForItem = itemType) }
    }
}

internal suspend fun GameViewModel.buyItem(itemType: Category) {
    userRepository.buyItem(itemType)
    dismissPurchase()
}
