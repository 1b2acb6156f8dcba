package app.game

import game.data.Level
import kotlinx.coroutines.flow.update

internal suspend fun GameViewModel.grantBonusMoves() {
    // Moves are added only when the repository grants the bonus; buying more is then disabled.
    if (userRepository.awardBonus()) {
        _gameState.update {
            it.copy(
                remainingSteps = it.remainingSteps + 5,
                gameStatus = GameStatus.PLAYING,
                canBuyMoreMoves = false
            )
        }
    }
}

internal suspend fun GameViewModel.addScoreAndBump() {
    userRepository.addScore(100)
    userRepository.addScore(5)

    _gameState.value.level?.let { lvl: Level ->
        userRepository.bumpCounter(lvl.id)
    }
}
