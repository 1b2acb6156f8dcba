package com.indieblast.spaceawarrior

import com.indieblast.spaceawarrior.ui.activity.MainActivity
import org.junit.After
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

    /** PLAY opens Game(1); the back stack is saved across a recreation, and back returns Home. */
    @Test
    fun backStackIsSavedAndBackReturnsHome() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            controller.setup()
            var root = checkNotNull(Screens.composeRoot(controller.get().window.decorView))
            Screens.idleUntil { "PLAY" in Screens.texts(root) }
            Screens.click(Screens.nodeWithText(root, "PLAY"))
            Screens.idleUntil { stepsOf(root) == "15" }

            controller.recreate()
            root = checkNotNull(Screens.composeRoot(controller.get().window.decorView))
            Screens.idleUntil { stepsOf(root) == "15" && "PLAY" !in Screens.texts(root) }

            controller.get().onBackPressedDispatcher.onBackPressed()
            Screens.idleUntil { "PLAY" in Screens.texts(root) }
        }
    }
}
