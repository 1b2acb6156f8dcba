/*
 * Checks that MainActivity shows its splash, without PLAY, right after setup and then reaches
 * Home, where PLAY appears within idleUntil's ten-second timeout.
 */
package com.indieblast.spaceawarrior

import com.indieblast.spaceawarrior.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    @Test
    fun launcherShowsHomeAfterSplash() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            controller.setup()
            val root = checkNotNull(Screens.composeRoot(controller.get().window.decorView))
            // Checked before any idling, while the splash is still on screen.
            assertTrue(Screens.texts(root).none { it == "PLAY" })
            Screens.idleUntil { "PLAY" in Screens.texts(root) }
        }
    }
}
