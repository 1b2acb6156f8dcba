/*
 * Exercises the pause dialog of a running level through GameHost: restarting, the sound switch
 * followed by back, and the confirmed return to Home. The dialog's MUSIC label serves as the sign
 * that the dialog is open. game.backs counts how often the level left for Home.
 */
package com.indieblast.spaceawarrior

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.dispatch.ActionLambda
import com.indieblast.spaceawarrior.Games.target
import game.data.CubeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pause dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PauseTest {
    /**
     * Matched exactly, to tell whether the confirmation question is still on screen.
     */
    private val leave = "RETURNING TO THE HOME PAGE IS REGATED AS A GAME FAILURE. DO YOU WANT TO RETURN?"

    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    @Test
    fun restartGivesAFreshBoardAndTheLevelsSteps() {
        GameHost().use { game ->
            game.board(Games.stripes())
            // Plays the first three cells of row 0 through the view model, so that the board then
            // holds ids a fresh board must not reuse.
            ActionLambda(4, game.viewModel).invoke(game.state.board[0].take(3))
            val played = game.state.board.flatten().map { it.id }.toSet()

            game.click("PAUSE")
            game.click("RESTART")

            Screens.idleUntil { game.state.remainingSteps == 15 && !game.shows("MUSIC") }
            // No id from before the restart remains and the target count is back at 0, so the
            // restart rebuilt the level and did not only reset the steps.
            assertTrue(game.state.board.flatten().none { it.id in played })
            assertEquals(0, game.state.target(CubeType.CUBE_01).currentCount)
        }
    }

    @Test
    fun aSwitchChangesTheSettingAndBackGoesOnWithTheLevel() {
        GameHost().use { game ->
            game.board(Games.stripes())
            game.click("PAUSE")
            Screens.idleUntil { game.shows("SOUND") }
            Screens.click(Screens.switchOf(game.roots().first { "SOUND" in Screens.texts(it) }, "SOUND"))
            // The switch writes the settings store off the main thread, so the test waits until
            // the file holds false.
            Screens.idleUntil { Screens.storedPreferences("settings")[booleanPreferencesKey("sound")] == false }

            game.click("BACK")
            Screens.idleUntil { !game.shows("MUSIC") }
            // A move made after BACK proves the level goes on: the steps fall from 15 to 14.
            game.drag(0 to 0, 0 to 1, 0 to 2)
            Screens.idleUntil { game.state.remainingSteps == 14 }
        }
    }

    @Test
    fun homeAsksFirstNoStaysAndYesLeaves() {
        GameHost().use { game ->
            game.click("PAUSE")
            game.click("HOME")
            game.click("NO")
            Screens.idleUntil { !game.shows(leave) && game.shows("MUSIC") }
            assertEquals(0, game.backs)

            game.click("HOME")
            game.click("YES")
            Screens.idleUntil { !game.shows("MUSIC") }
            assertEquals(1, game.backs)
        }
    }
}
