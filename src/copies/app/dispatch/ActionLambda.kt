package app.dispatch

import app.game.GameStatus
import app.game.GameViewModel
import app.game.LevelResolveCoroutine
import app.pausedialog.LevelData
import cb.d1_2
import com.indieblast.spaceawarrior.R
import java.util.concurrent.CancellationException
import q0.f1_2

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
            // Creates a read-only snapshot under the next snapshot id
            0 -> {
                val parent = p1 as b1.m_2
                // The counter is read and incremented under the lock, so every snapshot gets a
                // distinct id.
                val id = synchronized(b1.p_2.c) {
                    val current = b1.p_2.e
                    b1.p_2.e = current + 1
                    current
                }
                return b1.g_2(id, parent, target as Function1<Any?, Any?>)
            }
            1 -> (target as cb.l0).a()
            2 -> {
                // A null throwable means normal completion, and nothing is cancelled.
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    (target as d1_2).x(CancellationException(throwable.message))
                }
            }
            3 -> (target as ac.r_2).c()
            // A path of three or more while playing is resolved; anything else plays the failure sound
            4 -> {
                val chips = p1 as List<*>
                val viewModel = target as GameViewModel
                val sm = viewModel.soundManager
                // Both conditions are required. A two-chip path plays the failure sound even while
                // playing, and so does a long path in any other status.
                if (chips.size >= 3 && viewModel.state.value.gameStatus == GameStatus.PLAYING) {
                    sm.play(R.raw.sfx_connect_success)
                    cb.c0_2.s(androidx.lifecycle.k0_2.h(viewModel), null, LevelResolveCoroutine(viewModel, true, chips, null), 3)
                } else {
                    sm.play(R.raw.sfx_connect_failed)
                }
            }
            else -> {
                val level = p1 as LevelData
                // Locked levels are ignored.
                if (level.isUnlocked) (target as f1_2).h(level.levelNumber)
            }
        }
        return Unit
    }
}
