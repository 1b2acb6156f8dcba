/*
 * Tests how a level ends. Meeting every target wins, pays coins and unlocks the next level;
 * running out of steps offers five more steps for five gems, once. Some tests drive GameViewModel
 * directly, setting _gameState and sending a chain through ActionLambda. Others run the real
 * screen in a GameHost and click dialog labels. Games.user seeds the stored profile before any
 * view model or host is created.
 */
package com.indieblast.spaceawarrior

import app.dispatch.ActionLambda
import app.game.GameStatus
import app.game.grantBonusMoves
import app.preferences.UserPreferences
import com.indieblast.spaceawarrior.Games.start
import game.data.CubeType
import game.data.GameTarget
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Winning, and running out of steps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GameEndTest {
    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    @Test
    fun meetingTheTargetsWinsPaysAndUnlocks() {
        // Zero coins and only level 1 unlocked, so the 105 coins and the level 2 checked after the
        // win come from this win alone.
        Games.user(UserPreferences.COINS to 0, UserPreferences.HIGHEST_LEVEL_UNLOCKED to 1)
        val vm = Games.viewModel().start()
        // Each GameTarget holds an asset, the count needed and the current count. CUBE_01 needs 10
        // and has 7, and CUBE_02 is already at its 10.
        vm._gameState.update {
            it.copy(targets = listOf(GameTarget(CubeType.CUBE_01, 10, 7), GameTarget(CubeType.CUBE_02, 10, 10)))
        }

        // Row 0 of the striped board is all CUBE_01, so these three gems bring CUBE_01 from 7 to
        // 10 and meet both targets with one move.
        ActionLambda(4, vm).invoke(vm.state.value.board[0].take(3))

        assertEquals(GameStatus.WON, vm.state.value.gameStatus)
        // The unlock is stored outside this call, hence the wait before the stored coins are read.
        Screens.idleUntil { Games.profile().highestLevelUnlocked == 2 }
        assertEquals(105, Games.profile().coins)
    }

    @Test
    fun withFewerThanFiveGemsNoStepsAreBought() {
        Games.user(UserPreferences.GEMS to 4)
        val vm = Games.viewModel().start()
        // One step left, so the next valid chain uses it up and loses.
        vm._gameState.update { it.copy(remainingSteps = 1) }
        ActionLambda(4, vm).invoke(vm.state.value.board[0].take(3))
        assertEquals(GameStatus.LOST, vm.state.value.gameStatus)

        // Four gems are one short of the five-gem price, so the status, the steps and the gems all
        // stay as they were.
        runBlocking { vm.grantBonusMoves() }

        assertEquals(GameStatus.LOST, vm.state.value.gameStatus)
        assertEquals(0, vm.state.value.remainingSteps)
        assertEquals(4, Games.profile().gems)
    }

    @Test
    fun outOfStepsFiveGemsBuyFiveStepsOnceThenTheGameIsOver() {
        Games.user(UserPreferences.GEMS to 5)
        // use closes the host's activity when the block ends, including when an assertion fails.
        GameHost().use { game ->
            fun loseTheLastStep() {
                // Sets one step left, then spends it on a valid chain in row 0.
                game.viewModel._gameState.update { it.copy(remainingSteps = 1) }
                ActionLambda(4, game.viewModel).invoke(game.state.board[0].take(3))
            }
            loseTheLastStep()
            Screens.idleUntil { game.shows("MORE MOVES") }
            // The offer is the only dialog that showed: no GAME OVER before it.
            assertEquals(1, ShadowDialog.getShownDialogs().size)
            game.click("YES")
            Screens.idleUntil { game.state.gameStatus == GameStatus.PLAYING }
            // Five gems buy five steps: the steps go from 0 to 5 and the gems from 5 to 0.
            assertEquals(5, game.state.remainingSteps)
            assertEquals(0, Games.profile().gems)
            // Still the offer alone: no GAME OVER while the gems were paid.
            assertEquals(1, ShadowDialog.getShownDialogs().size)

            // With the gems spent, the second loss goes straight to GAME OVER and no offer is
            // shown.
            loseTheLastStep()
            Screens.idleUntil { game.shows("GAME OVER") }
            assertFalse(game.shows("MORE MOVES"))
            game.click("PLAY AGAIN")
            Screens.idleUntil { game.state.gameStatus == GameStatus.PLAYING && !game.shows("GAME OVER") }
            // PLAY AGAIN restarts level 1 with its full 15 steps.
            assertEquals(15, game.state.remainingSteps)
        }
    }

    @Test
    fun withFewerThanFiveGemsTheOfferClosesToGameOver() {
        Games.user(UserPreferences.GEMS to 4)
        GameHost().use { game ->
            game.viewModel._gameState.update { it.copy(remainingSteps = 1) }
            ActionLambda(4, game.viewModel).invoke(game.state.board[0].take(3))
            // With four gems the offer shows NOT ENOUGH GEMS and buys nothing.
            Screens.idleUntil { game.shows("NOT ENOUGH GEMS") }
            game.click("CLOSE")
            Screens.idleUntil { game.shows("GAME OVER") }
            game.click("HOME")
            // HOME calls the host's onBack exactly once.
            assertEquals(1, game.backs)
        }
    }

    @Test
    fun theWinScreenOpensTheNextLevel() {
        GameHost().use { game ->
            game.viewModel._gameState.update {
                it.copy(targets = listOf(GameTarget(CubeType.CUBE_01, 1, 0)), board = Games.stripes())
            }
            // A single target of one CUBE_01, starting at 0, is met by any valid chain in row 0 of
            // the striped board.
            ActionLambda(4, game.viewModel).invoke(game.state.board[0].take(3))
            // 105 is the same coin sum that the first test stores for a win that starts from 0
            // coins.
            Screens.idleUntil { game.shows("GAME WIN") && game.shows("105") }
            game.click("NEXT")
            Screens.idleUntil { game.state.level?.id == 2 && !game.shows("GAME WIN") }
            // Level 2 starts with 12 steps.
            assertEquals(12, game.state.remainingSteps)
        }
    }
}
