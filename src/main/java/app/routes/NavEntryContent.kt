package app.routes

import app.actions.NavigateCallback
import app.callback.ComposeStateDefaults
import app.callback.RuntimeComposer
import app.channel.ActionLambda
import app.functions.ComposableFunction3
import app.home.HomeComposables
import app.navigation.CheckboxComposables
import app.splash.SplashScreen

// Composable content of the navigation entries; [command] selects the entry.
class NavEntryContent(
    val actionLambda: SplashScreen,
    val command: Int
) : ComposableFunction3<Any?, Any?, Any?, Any?> {
    override fun invoke(entry: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (command) {
            0 -> {
                val splash = entry as Splash
                val composer = composerArg as RuntimeComposer
                var num = changedArg as Int
                // With bits 2 and 4 both clear, the composer is asked about splash: 4 records a
                // change, 2 records none.
                if (num and 6 == 0) {
                    num = num or (if (composer.changed(splash)) 4 else 2)
                }
                // The body runs unless bit 0 is clear and the bits under 0x13 equal exactly 18;
                // otherwise the group is skipped.
                if (composer.shouldExecute(num and 1, num and 0x13 != 18)) {
                    val key = actionLambda
                    // The callback is rebuilt when the action instance changes or splash was
                    // flagged changed (bits under 0xe equal 4).
                    val invalid = composer.changedInstance(key) or (num and 0xe == 4)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === ComposeStateDefaults.EMPTY) {
                        remembered = ActionLambda(13, key, splash)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CheckboxComposables.splashScreen(remembered as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                entry as Home
                val composer = composerArg as RuntimeComposer
                val num = changedArg as Int
                // Home has no changed check on the entry; only bits under 0x11 against 16 and bit
                // 0 decide.
                if (composer.shouldExecute(num and 1, num and 0x11 != 16)) {
                    val key = actionLambda
                    val invalid = composer.changedInstance(key)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === ComposeStateDefaults.EMPTY) {
                        remembered = NavigateCallback(6, key)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    HomeComposables.homeScreen(remembered as (Any?) -> Unit, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val game = entry as Game
                val composer = composerArg as RuntimeComposer
                var num = changedArg as Int
                if (num and 6 == 0) {
                    num = num or (if (composer.changed(game)) 4 else 2)
                }
                if (composer.shouldExecute(num and 1, num and 0x13 != 18)) {
                    val level = game.level
                    val key = actionLambda
                    // Only a new action instance rebuilds the callback, since it does not hold
                    // game; level is passed straight to the screen on each run.
                    val invalid = composer.changedInstance(key)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === ComposeStateDefaults.EMPTY) {
                        remembered = NavigateAction(key, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CheckboxComposables.gameScreen(level, remembered as () -> Unit, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
