/*
 * Level-end actions on the game view model: extra moves after a loss, and the reward for a win.
 */
package app.game

import game.data.Level
import kotlinx.coroutines.flow.update

internal suspend fun GameViewModel.grantBonusMoves() {
    // Moves are added only when the repository grants the bonus; buying more is then disabled.
    if (userRepository.buyMoreMoves()) {
        // Setting PLAYING again lets resolveLevel accept moves, so a level lost with 0 steps
        // resumes with 5.
        _gameState.update {
            it.copy(
                remainingSteps = it.remainingSteps + 5,
                gameStatus = GameStatus.PLAYING,
                canBuyMoreMoves = false
            )
        }
    }
}

internal suspend fun GameViewModel.rewardWin() {
    // Two separate grants, 105 coins in all.
    userRepository.addCoins(100)
    userRepository.addCoins(5)

    // With no level loaded, no level is unlocked.
    _gameState.value.level?.let { lvl: Level ->
        userRepository.unlockNextLevel(lvl.id)
    }
}
