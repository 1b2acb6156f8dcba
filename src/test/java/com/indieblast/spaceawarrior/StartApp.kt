/*
 * Starts MainActivity under Robolectric with native graphics and waits until Home shows PLAY. It
 * then saves the decor view as a PNG and prints the screen's texts and the file path. The output
 * path comes from the start.out system property, defaulting to target/screenshots/start.png.
 * Screens.done then stops Koin.
 */
package com.indieblast.spaceawarrior

import com.indieblast.spaceawarrior.ui.activity.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test (Surefire's default includes skip the name): starts the app under Robolectric, lets
 * Splash hand over to Home and saves what the screen shows.
 *   mvn test -Dtest=StartApp [-Dstart.out=target/screenshots/start.png]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val out = File(System.getProperty("start.out", "target/screenshots/start.png"))
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            controller.setup()
            val root = checkNotNull(Screens.composeRoot(controller.get().window.decorView))
            Screens.idleUntil { "PLAY" in Screens.texts(root) }
            Screens.drawToPng(controller.get().window.decorView, out)
            println("StartApp: screen text " + Screens.texts(root) + ", screenshot " + out.absolutePath)
        }
        Screens.done()
    }
}
