/*
 * Tests chain play on the 7 x 7 striped board. A three-gem chain clears, counts toward the
 * targets, costs one step, plays the success sound and refills; a two-gem chain changes only the
 * sound; and a finger drag on the screen joins equal neighbours only.
 */
package com.indieblast.spaceawarrior

import app.dispatch.ActionLambda
import com.indieblast.spaceawarrior.Games.assertFull
import com.indieblast.spaceawarrior.Games.start
import com.indieblast.spaceawarrior.Games.target
import game.data.CubeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The board. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GameTest {
    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    @Test
    fun chainOfThreeEqualGemsClearsCountsUsesAStepAndRefills() {
        val vm = Games.viewModel().start()
        val chain = vm.state.value.board[0].take(3)

        ActionLambda(4, vm).invoke(chain)

        val state = vm.state.value
        assertTrue(Games.played(vm.soundManager, R.raw.sfx_connect_success))
        // Level 1 starts with 15 steps, and one valid chain leaves 14.
        assertEquals(14, state.remainingSteps)
        assertEquals(3, state.target(CubeType.CUBE_01).currentCount)
        assertEquals(0, state.target(CubeType.CUBE_02).currentCount)
        // The cleared cells are refilled, so the board is 7 x 7 again, with every block in its own
        // place.
        assertFull(state)
        // No id of a cleared block survives, so the refills are new blocks rather than old ones
        // moved.
        assertTrue(state.board.flatten().none { block -> chain.any { it.id == block.id } })
        // The new blocks sit exactly on the three cleared cells: row 0, columns 0 to 2.
        assertEquals(listOf(0 to 0, 0 to 1, 0 to 2), state.newBlocks.map { it.row to it.col })
    }

    @Test
    fun chainOfTwoChangesNothingButTheSound() {
        val vm = Games.viewModel().start()
        val before = vm.state.value

        ActionLambda(4, vm).invoke(before.board[0].take(2))

        // assertSame, not assertEquals: a rejected chain leaves the very same state object, not an
        // equal copy.
        assertSame(before, vm.state.value)
        assertTrue(Games.played(vm.soundManager, R.raw.sfx_connect_failed))
    }

    @Test
    fun draggingOnTheScreenClearsEqualNeighboursOnly() {
        GameHost().use { game ->
            game.board(Games.stripes())
            // Row 3 holds CUBE_02 and row 4 CUBE_01: the drag cannot go on past its first gem.
            val before = game.state
            game.drag(3 to 4, 4 to 4, 5 to 4)
            // Identity again: the drag that stopped after one gem published no new state.
            assertSame(before, game.state)

            game.drag(0 to 0, 0 to 1, 0 to 2)
            // Waits both for the stored count and for the drawn 14, which is 15 less one step.
            Screens.idleUntil { game.state.remainingSteps == 14 && game.shows("14") }
            assertEquals(3, game.state.target(CubeType.CUBE_01).currentCount)
        }
    }
}
