/*
 * Drives MainActivity from Home into the first level and through a recreation, reading the screen
 * only through Compose semantics. stepsOf and gems turn the semantics tree into the step counter
 * and the 49 board cells. The test finds a three-cell chain on the board it was dealt and drags
 * it. It then checks that the counter and the board survive recreate() and that back returns to
 * Home.
 */
package com.indieblast.spaceawarrior

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.indieblast.spaceawarrior.ui.activity.MainActivity
import game.data.CubeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NavigationTest {
    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    /** The steps left, the text that follows the STEPS label. */
    private fun stepsOf(root: androidx.compose.ui.platform.ViewRootForTest): String? =
        Screens.texts(root).let { it.getOrNull(it.indexOf("STEPS") + 1).takeIf { _ -> "STEPS" in it } }

    /** The gems of the 7 x 7 board, row by row, as the board's cells name them. */
    private fun gems(root: androidx.compose.ui.platform.ViewRootForTest): List<String> = Screens.nodes(root)
        .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.singleOrNull() }
        .filter { name -> CubeType.entries.any { it.name == name } }

    /**
     * PLAY opens Game(1); the back stack, and the level with the board and steps of a move, are
     * kept across a recreation, and back returns Home.
     */
    @Test
    fun backStackIsSavedAndBackReturnsHome() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            controller.setup()
            var root = checkNotNull(Screens.composeRoot(controller.get().window.decorView))
            Screens.idleUntil { "PLAY" in Screens.texts(root) }
            Screens.click(Screens.nodeWithText(root, "PLAY"))
            Screens.idleUntil { stepsOf(root) == "15" }

            // A move through a gem with two equal neighbours in its row or column.
            val start = gems(root)
            // The candidates for cell i are the cells above, below, left and right of it. The
            // row-or-column test drops wrap-arounds: for i = 7 (row 1, col 0), i - 1 = 6 is row 0,
            // col 6 and is dropped. The first cell with two equal neighbours gives the path first
            // neighbour, i, second neighbour as (row, col) pairs. firstNotNullOf throws if no cell
            // qualifies.
            val chain = (0 until 49).firstNotNullOf { i ->
                listOf(i - 7, i + 7, i - 1, i + 1).filter { j -> j in 0 until 49 && (j % 7 == i % 7 || j / 7 == i / 7) && start[j] == start[i] }
                    .takeIf { it.size >= 2 }?.let { listOf(it[0], i, it[1]).map { j -> j / 7 to j % 7 } }
            }
            Screens.drag(root, *chain.toTypedArray())
            Screens.idleUntil { stepsOf(root) == "14" }
            val played = gems(root)

            controller.recreate()
            root = checkNotNull(Screens.composeRoot(controller.get().window.decorView))
            // PLAY being absent shows that the recreation restored the level and not Home.
            Screens.idleUntil { stepsOf(root) == "14" && "PLAY" !in Screens.texts(root) }
            assertEquals(played, gems(root))

            controller.get().onBackPressedDispatcher.onBackPressed()
            Screens.idleUntil { "PLAY" in Screens.texts(root) }
        }
    }
}
