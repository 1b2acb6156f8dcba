/*
 * Helpers for the Game screen's tests. Games builds a GameViewModel by hand on the application
 * context, puts in fixed boards, seeds and reads the stored UserData, and checks played sounds
 * through Robolectric's shadow SoundPool. GameHost runs the real gameScreen in its own activity
 * and takes its view model from Koin. It then finds, clicks and drags by label on the screen and
 * on any dialogs that are showing. Tests close a GameHost through use.
 */
package com.indieblast.spaceawarrior

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.core.FactoryService
import app.game.GameState
import app.game.GameViewModel
import app.game.gameScreen
import app.preferences.UserPreferences
import app.preferences.userDataStore
import app.progress.ProgressTracker
import game.data.Block
import game.data.CubeType
import game.data.GameTarget
import game.data.UserData
import game.levels.SoundHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers for the Game screen's tests: a view model on a fixed board, the player's data, a host. */
object Games {
    /**
     * A getter, so every call asks ApplicationProvider again rather than keeping one context.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Each call builds a new view model with its own factory, tracker and sound holder; no level
     * is loaded until start.
     */
    fun viewModel() = GameViewModel(FactoryService(), ProgressTracker(UserPreferences(context)), SoundHolder(context))

    /** A 7 x 7 board of rows of one gem each: even rows CUBE_01, odd rows CUBE_02. */
    fun stripes(): List<List<Block>> =
        List(7) { r -> List(7) { c -> Block(if (r % 2 == 0) CubeType.CUBE_01 else CubeType.CUBE_02, r, c) } }

    /** Level [level] loaded, then its board replaced by [board]. */
    fun GameViewModel.start(level: Int = 1, board: List<List<Block>> = stripes()): GameViewModel {
        // loadLevel runs first and the board is replaced after it, so the fixed board is the one
        // that stays.
        loadLevel(level)
        // With the default stripes, row 0 is all CUBE_01 and row 1 all CUBE_02, so runs along a
        // row join and steps to the next row never do.
        _gameState.update { it.copy(board = board) }
        return this
    }

    /**
     * Throws NoSuchElementException when no target has the asset.
     */
    fun GameState.target(asset: CubeType): GameTarget = targets.first { it.asset == asset }

    /** Every cell holds a block that knows its place. */
    fun assertFull(state: GameState) {
        assertEquals(7, state.board.size)
        state.board.forEachIndexed { r, row ->
            assertEquals(7, row.size)
            // A block's row and col must equal its indices, and every cell must have an asset.
            row.forEachIndexed { c, block -> assertTrue(block.row == r && block.col == c && block.asset != null) }
        }
    }

    /**
     * Blocks until the edit is written; keys that are not passed keep their stored values.
     */
    fun user(vararg values: Preferences.Pair<*>) = runBlocking { context.userDataStore.edit { it.putAll(*values) } }

    /**
     * Reads through a new UserPreferences, so it returns what was stored rather than what some
     * view model holds.
     */
    fun profile(): UserData = runBlocking { UserPreferences(context).flow.first() }

    /** Whether [rawId] was played (the pool plays a sound once its load completes). */
    fun played(sounds: SoundHolder, rawId: Int): Boolean {
        // notifyResourceLoaded runs the pool's load-complete listener, which SoundHolder relies on
        // to play the sound. Only after it can wasResourcePlayed return true.
        val pool = shadowOf(sounds.soundPool.value)
        pool.notifyResourceLoaded(rawId, true)
        return pool.wasResourcePlayed(rawId)
    }
}

/** gameScreen(level) in an activity of its own; [backs] counts the calls of its onBack. */
class GameHost(level: Int = 1) : AutoCloseable {
    /**
     * setup takes the activity through create, start and resume, so content can be set and drawn.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    /**
     * Assigned inside the composition, so it is usable only after the wait in init.
     */
    lateinit var viewModel: GameViewModel
    var backs = 0

    init {
        controller.get().setContent {
            // Taken from Koin inside the activity's composition; tests change its state directly
            // through _gameState.
            viewModel = koinViewModel()
            gameScreen(level, { backs++ }, null)
        }
        // Waits until the composition has run and the view model has loaded the requested level.
        Screens.idleUntil { ::viewModel.isInitialized && viewModel.state.value.level?.id == level }
    }

    val state: GameState get() = viewModel.state.value

    /** The screen's root, then those of the dialogs on show. */
    fun roots(): List<ViewRootForTest> =
        (listOf(controller.get().window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull { Screens.composeRoot(it) }

    /**
     * Searches the screen's root first, then the showing dialogs, and returns the first node whose
     * text, or one of whose content descriptions, equals the label exactly.
     */
    private fun node(label: String): SemanticsNode? = roots().flatMap { Screens.nodes(it) }.firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
            label in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** Whether a text or a content description [label] shows. */
    fun shows(label: String) = node(label) != null

    fun click(label: String) {
        // Waits for the label first, so the !! below does not fail on a node that has not been
        // drawn yet.
        Screens.idleUntil { shows(label) }
        Screens.click(node(label)!!)
        // A condition that is already met, so Screens.idleUntil does its idling once after the
        // click.
        Screens.idleUntil { true }
    }

    /** Replaces the board and waits until it is drawn. */
    fun board(board: List<List<Block>>) {
        viewModel._gameState.update { it.copy(board = board) }
        // Waits for a node labelled BOARD before any drag uses the replaced board.
        Screens.idleUntil { shows("BOARD") }
    }

    /** Drags a finger through the centres of [cells] (row to col) on the board; one cell is a tap. */
    fun drag(vararg cells: Pair<Int, Int>) = Screens.drag(roots().first(), *cells)

    /**
     * Closing the controller tears the activity down; users of GameHost call it through use.
     */
    override fun close() = controller.close()
}
