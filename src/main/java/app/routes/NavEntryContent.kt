package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.game.gameScreen
import app.home.homeScreen
import app.splash.splashScreen

// Composable content of the navigation entries; [command] selects the entry.
@Composable
fun NavEntryContent(backStack: NavBackStack<NavKey>, command: Int, entry: NavKey) {
    when (command) {
        0 -> {
            val splash = entry as Splash
            // Home is added to the back stack before splash is removed from it.
            val onFinish = remember(backStack, splash) {
                {
                    backStack.add(Home.INSTANCE)
                    backStack.remove(splash)
                    Unit
                }
            }
            splashScreen(onFinish)
        }
        1 -> {
            // Home hands the chosen level number on; it opens Game(level).
            val onNavigate = remember(backStack) { { level: Any? -> backStack.add(Game(level as Int)); Unit } }
            homeScreen(onNavigate, null)
        }
        else -> {
            val game = entry as Game
            // Only a new back stack rebuilds the callback; level is passed straight to the screen.
            val onBack = remember(backStack) { UnitCallback(backStack, 1) }
            @Suppress("UNCHECKED_CAST")
            gameScreen(game.level, onBack as () -> Unit, null)
        }
    }
}
