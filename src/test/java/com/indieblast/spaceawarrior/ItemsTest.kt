/*
 * Tests the four items in a GameHost. Each item clears its shape around the tapped cell and spends
 * one use but no step, and with none left a dialog sells one for 100 coins. The local use helper
 * clicks the item by its name, waits for item mode, taps a cell, waits for a new board and returns
 * the cleared places found by comparing block ids.
 */
package com.indieblast.spaceawarrior

import app.game.ItemMode
import app.preferences.UserPreferences
import game.data.Category
import game.data.CubeType
import game.data.GameTarget
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The items and their purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ItemsTest {
    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    /** Taps [category] on the toolbar, then the cell at [row], [col]; the places of the gems it cleared. */
    private fun GameHost.use(category: Category, row: Int, col: Int): List<Pair<Int, Int>> {
        val before = state.board
        click(category.name)
        // Item mode must be on before the tap, or the tap would be read as the start of a chain.
        Screens.idleUntil { state.itemMode != ItemMode.NONE }
        drag(row to col)
        // A new board instance and item mode back to NONE together mark the use as done.
        Screens.idleUntil { state.board !== before && state.itemMode == ItemMode.NONE }
        val left = state.board.flatten().map { it.id }.toSet()
        // The cleared places are the blocks whose ids are gone, sorted by row and then column; for
        // the hammer at (3,3) that is the single place (3,3).
        return before.flatten().filter { it.id !in left }.map { it.row to it.col }.sortedWith(compareBy({ it.first }, { it.second }))
    }

    @Test
    fun eachItemClearsItsShapeAndSpendsOneButNoStep() {
        // One of each item and two bombs, one for each bomb use below.
        Games.user(UserPreferences.HAMMER to 1, UserPreferences.ROW_ERASER to 1, UserPreferences.COL_ERASER to 1, UserPreferences.BOMB to 2)
        GameHost().use { game ->
            game.board(Games.stripes())
            // A target no gem meets, so the level goes on whatever the items clear.
            game.viewModel._gameState.update { it.copy(targets = listOf(GameTarget(CubeType.CUBE_01, 100, 0))) }

            // The button toggles: a second choice of the same item turns item mode off.
            game.click("HAMMER")
            Screens.idleUntil { game.state.itemMode == ItemMode.HAMMER_ACTIVE }
            game.click("HAMMER")
            Screens.idleUntil { game.state.itemMode == ItemMode.NONE }

            assertEquals(listOf(3 to 3), game.use(Category.HAMMER, 3, 3))
            // The row eraser at (2,5) clears all of row 2, columns 0 to 6.
            assertEquals((0..6).map { 2 to it }, game.use(Category.ROW_ERASER, 2, 5))
            assertEquals((0..6).map { it to 1 }, game.use(Category.COL_ERASER, 4, 1))
            // The 3 x 3 square around (0,6), cut to the board's edges, leaves rows 0 and 1 and
            // columns 5 and 6: four cells.
            assertEquals(listOf(0 to 5, 0 to 6, 1 to 5, 1 to 6), game.use(Category.BOMB, 0, 6))
            // At (3,3) the whole square is cleared: rows and columns 2 to 4.
            assertEquals((2..4).flatMap { r -> (2..4).map { r to it } }, game.use(Category.BOMB, 3, 3))

            val profile = Games.profile()
            // Every item ends at zero: one use of each and both bombs.
            assertEquals(listOf(0, 0, 0, 0), listOf(profile.hammer, profile.rowEraser, profile.colEraser, profile.bomb))
            // Items cost no step, so level 1's 15 steps remain.
            assertEquals(15, game.state.remainingSteps)
        }
    }

    @Test
    fun withNoneLeftTheDialogBuysOneFor100CoinsAndNothingFor99() {
        Games.user(UserPreferences.HAMMER to 0, UserPreferences.COINS to 100)
        GameHost().use { game ->
            game.board(Games.stripes())
            // A chain first, so the test can check that a purchase leaves a level in progress as
            // it was.
            game.drag(0 to 0, 0 to 1, 0 to 2)
            Screens.idleUntil { game.state.remainingSteps == 14 }
            val board = game.state.board
            game.click("HAMMER")
            // shows matches the whole text exactly, so the dialog's question must be the full
            // sentence.
            Screens.idleUntil { game.shows("SPENDING 100 GOLD COINS CAN GET YOU A HAMMER ITEM. IS THAT CONFIRMED?") }
            game.click("YES")
            Screens.idleUntil { Games.profile().hammer == 1 && !game.shows("USING ITEMS") }
            // 100 coins minus the 100-coin price leaves 0.
            assertEquals(0, Games.profile().coins)
            // The level goes on as it was.
            assertEquals(14, game.state.remainingSteps)
            assertEquals(board, game.state.board)

            // 99 coins is one short of the price.
            Games.user(UserPreferences.HAMMER to 0, UserPreferences.COINS to 99)
            game.click("HAMMER")
            Screens.idleUntil { game.shows("NOT ENOUGH GOLD COINS") }
            game.click("CLOSE")
            Screens.idleUntil { !game.shows("USING ITEMS") }
            assertEquals(0, Games.profile().hammer)
            // A refused purchase changes neither the hammers nor the coins.
            assertEquals(99, Games.profile().coins)
        }
    }
}
