package app.dispatch

import app.game.GameStatus
import app.game.GameViewModel
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import app.pausedialog.LevelData
import com.indieblast.spaceawarrior.R
import game.data.Block
import kotlinx.coroutines.launch

/**
 * Merged single-argument lambdas; [kind] selects the body run by [invoke].
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // A path of three or more while playing is resolved; anything else plays the failure sound
            4 -> {
                val path = p1 as List<*>
                val viewModel = target as GameViewModel
                val soundManager = viewModel.soundManager
                // Both conditions are required. A two-gem path plays the failure sound even while
                // playing, and so does a long path in any other status.
                if (path.size >= 3 && viewModel.state.value.gameStatus == GameStatus.PLAYING) {
                    soundManager.play(R.raw.sfx_connect_success)
                    viewModel.viewModelScope.launch { viewModel.resolveLevel(true, path as List<Block>) }
                } else {
                    soundManager.play(R.raw.sfx_connect_failed)
                }
            }
            else -> {
                val level = p1 as LevelData
                // Locked levels are ignored.
                if (level.isUnlocked) (target as MutableIntState).intValue = level.levelNumber
            }
        }
        return Unit
    }
}
