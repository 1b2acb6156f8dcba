/*
 * Provides the Compose pieces around the game screens: the navigation host, a composable that ties
 * a SettingsViewModel to the lifecycle, and the game-over, more-moves and settings dialogs.
 * AppNavigation composes SettingsEffects once, above NavDisplay, so settings events are handled
 * whichever entry is on screen, and it hands each back stack key to NavEntryContent.
 * GameOverDialog, ConfirmDialog and SettingsDialogContent keep no state of their own: they take
 * flags and callbacks, and stay shown until the caller stops composing them. SettingsDialog reads
 * the view model's three flags and passes them, with its toggle methods, to SettingsDialogContent,
 * which wraps the pausedialog content in a dialog.
 */
package app.encoding

import android.content.Context
import android.content.Intent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import app.routes.ConverterFunction
import app.routes.Game
import app.routes.Home
import app.routes.NavEntryContent
import app.routes.Splash
import app.routes.UnitCallback
import com.indieblast.spaceawarrior.R
import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity
import model.SettingsEvent
import org.koin.compose.viewmodel.koinViewModel
import settings.SettingsViewModel

/** The app's own composables: navigation, settings and the game's dialogs. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposeComponents {

    /** Splash, then Home, then Game(level); the back stack starts at Splash and is saved. */
    @Composable
    fun AppNavigation() {
        // Composed before NavDisplay and outside every entry, so its effects live as long as the
        // navigation host, not as long as one screen.
        SettingsEffects()
        val backStack = rememberNavBackStack(Splash.INSTANCE)
        // The saveable-state decorator gives each entry its own saved UI state, and the view-model
        // decorator gives each entry its own ViewModelStore, which is cleared when the entry
        // leaves the back stack. The two transition lambdas cast their result to ContentTransform,
        // so a value of any other type throws ClassCastException when a transition runs.
        NavDisplay(
            backStack = backStack,
            onBack = { UnitCallback(backStack, 0).invoke() },
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator<NavKey>(),
                rememberViewModelStoreNavEntryDecorator(),
            ),
            transitionSpec = { ConverterFunction(4).invoke(this) as ContentTransform },
            popTransitionSpec = { ConverterFunction(5).invoke(this) as ContentTransform },
            entryProvider = entryProvider {
                // Each entry passes the shared back stack, a fixed index (0, 1 or 2) and its key,
                // it, to NavEntryContent.
                entry<Splash> { NavEntryContent(backStack, 0, it) }
                entry<Home> { NavEntryContent(backStack, 1, it) }
                entry<Game> { NavEntryContent(backStack, 2, it) }
            },
        )
    }

    /** Acts on the settings' events, and starts and stops the settings' work with the screen. */
    @Composable
    fun SettingsEffects(viewModel: SettingsViewModel = koinViewModel()) {
        val uriHandler = LocalUriHandler.current
        val context: Context = LocalContext.current
        // collectAsState is called with no initial value, so event is a StateFlow. Each new value
        // recomposes this function and re-keys the effect below.
        val event by viewModel.event.collectAsState()
        // Keyed on event, the block runs once for each new event value and again each time the
        // lifecycle comes back to STARTED. An event that is still current at that point is acted
        // on again, unless eventHandled() has replaced it first.
        LifecycleStartEffect(event) {
            when (val current = event) {
                is SettingsEvent.OpenLink -> {
                    uriHandler.openUri(current.url)
                    // Called only after the link has been opened, so the view model hears about
                    // the event once it has been acted on.
                    viewModel.eventHandled()
                }
                is SettingsEvent.OpenPage -> {
                    // The URL reaches IntroducingActivity through its EXTRA_URL extra, not as the
                    // intent's data.
                    context.startActivity(
                        Intent(context, IntroducingActivity::class.java)
                            .putExtra(IntroducingActivity.EXTRA_URL, current.url),
                    )
                    viewModel.eventHandled()
                }
                // None means there is nothing to do.
                SettingsEvent.None -> {}
            }
            // LifecycleStartEffect requires its block to end with onStopOrDispose. There is
            // nothing to undo on stop here.
            onStopOrDispose { }
        }
        // Keyed on Unit, so start() runs at every ON_START, for example each time the app returns
        // to the foreground. stop() is not paired with ON_STOP; it runs only from the
        // DisposableEffect below.
        LifecycleStartEffect(Unit) {
            viewModel.start()
            onStopOrDispose { }
        }
        DisposableEffect(Unit) {
            // Runs once, when SettingsEffects leaves composition. So start() may run several times
            // before this single stop().
            onDispose { viewModel.stop() }
        }
    }

    /** Out of moves: play the level again, or go home. Only its buttons close it. */
    @Composable
    fun GameOverDialog(onPlayAgain: () -> Unit, onGoHome: () -> Unit) {
        // BasicAlertDialog is shown for as long as it is composed. With every dismissal turned
        // off, onPlayAgain and onGoHome must make the caller stop composing it.
        BasicAlertDialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        ) {
            // The height comes from the ratio. For example, 320 / 0.7634146 ≈ 419 dp, so the
            // background image keeps a fixed shape.
            Box(Modifier.width(320.dp).aspectRatio(0.7634146f), contentAlignment = Alignment.Center) {
                // Box draws its children in order, so this background sits under the Column of
                // text and buttons.
                Image(painterResource(R.drawable.bg_dialog), contentDescription = null, modifier = Modifier.fillMaxSize())
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("GAME OVER", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(24.dp))
                    Text("OUT OF MOVES", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(56.dp))
                    Row(
                        Modifier.fillMaxWidth().height(56.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painterResource(R.drawable.btn_round_restart), contentDescription = "PLAY AGAIN",
                            modifier = Modifier.clip(CircleShape).fillMaxHeight().aspectRatio(1f).clickable(onClick = onPlayAgain),
                            contentScale = ContentScale.Crop,
                        )
                        Spacer(Modifier.width(32.dp))
                        Image(
                            painterResource(R.drawable.btn_round_home), contentDescription = "HOME",
                            modifier = Modifier.clip(CircleShape).fillMaxHeight().aspectRatio(1f).clickable(onClick = onGoHome),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }

    /**
     * The offer of 5 more moves for 5 gems. While [enabled] (5 gems or more) it asks, yes is
     * [onConfirm] and no is [onDismiss]; otherwise it says the gems are too few, with a close
     * button that is [onDismiss].
     */
    @Composable
    fun ConfirmDialog(enabled: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // Back press and taps outside call onDismiss, so they count the same as "no" or "close".
        BasicAlertDialog(onDismissRequest = onDismiss) {
            Box(Modifier.width(320.dp).aspectRatio(0.7634146f), contentAlignment = Alignment.Center) {
                Image(painterResource(R.drawable.bg_dialog), contentDescription = null, modifier = Modifier.fillMaxSize())
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The weights split the height 1 : 6. At about 419 dp, the title band gets
                    // about 60 dp and the body about 359 dp.
                    Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                        Text("MORE MOVES", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
                    }
                    Column(
                        Modifier.fillMaxWidth().weight(6f).padding(bottom = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // This column takes the body height left over after the button row. Its
                        // 0.8 width, 256 dp of the 320, makes the long prompt wrap inside the
                        // background art.
                        Column(
                            Modifier.fillMaxWidth(0.8f).weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The text and the buttons each check enabled on their own. Both
                            // branches must change together, or the prompt will not match the
                            // buttons.
                            if (enabled) {
                                Image(painterResource(R.drawable.icon_gem), contentDescription = null, modifier = Modifier.size(42.dp))
                                Spacer(Modifier.size(8.dp))
                                Text("5", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                                Spacer(Modifier.size(16.dp))
                                Text(
                                    "SPENDING 5 GEMS CAN GET YOU 5 MORE MOVES. IS THAT CONFIRMED?",
                                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                                )
                            } else {
                                Text(
                                    "NOT ENOUGH GEMS",
                                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                                )
                            }
                        }
                        Row(
                            Modifier.fillMaxWidth().padding(bottom = 24.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (enabled) {
                                Image(
                                    painterResource(R.drawable.btu_yes), contentDescription = "YES",
                                    modifier = Modifier.height(40.dp).aspectRatio(2.3703704f).clip(RoundedCornerShape(10.dp))
                                        .clickable(onClick = onConfirm),
                                )
                                Spacer(Modifier.width(16.dp))
                                Image(
                                    painterResource(R.drawable.btu_no), contentDescription = "NO",
                                    modifier = Modifier.height(40.dp).aspectRatio(2.3703704f).clip(RoundedCornerShape(10.dp))
                                        .clickable(onClick = onDismiss),
                                )
                            } else {
                                Image(
                                    painterResource(R.drawable.btn_close), contentDescription = "CLOSE",
                                    modifier = Modifier.height(40.dp).aspectRatio(3.3111112f).clip(RoundedCornerShape(10.dp))
                                        .clickable(onClick = onDismiss),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the three flags from the view model, so the dialog recomposes when a toggle changes
     * one. It passes the toggle methods as references, so taps go straight to the view model.
     */
    @Composable
    fun SettingsDialog(viewModel: SettingsViewModel = koinViewModel(), onDismissRequest: () -> Unit) {
        val musicEnabled by viewModel.musicEnabled.collectAsState()
        val soundEnabled by viewModel.soundEnabled.collectAsState()
        val shakeEnabled by viewModel.shakeEnabled.collectAsState()
        SettingsDialogContent(
            musicEnabled, soundEnabled, shakeEnabled,
            viewModel::toggleMusicEnabled, viewModel::toggleSoundEnabled, viewModel::toggleShakeEnabled,
            onDismissRequest,
        )
    }

    /**
     * Holds no state: it shows what it is given and reports taps. The package-qualified call picks
     * the app.pausedialog function rather than this member of the same name. That function takes
     * each flag right before its own toggle, not in this function's order.
     */
    @Composable
    fun SettingsDialogContent(
        musicEnabled: Boolean,
        soundEnabled: Boolean,
        shakeEnabled: Boolean,
        onToggleMusic: () -> Unit,
        onToggleSound: () -> Unit,
        onToggleShake: () -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        BasicAlertDialog(onDismissRequest = onDismissRequest) {
            app.pausedialog.SettingsDialogContent(
                musicEnabled, onToggleMusic, soundEnabled, onToggleSound, shakeEnabled, onToggleShake,
                onDismissRequest,
            )
        }
    }

    /** A 48 dp row: the label in white, then a switch image that calls [onClickSwitch]. */
    @Composable
    fun SwitchRow(modifier: Modifier = Modifier, text: String, checked: Boolean, onClickSwitch: () -> Unit) {
        Row(modifier.height(48.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // The weighted spacer takes the width left over, pushing the switch to the end of the
            // row.
            Spacer(Modifier.weight(1f))
            // The drawable is chosen from checked alone, so the caller must flip checked in
            // onClickSwitch for the image to change. The switch is 32 dp × 2.011236 ≈ 64 dp wide.
            Image(
                painterResource(if (checked) R.drawable.switch_on else R.drawable.switch_off),
                contentDescription = null,
                modifier = Modifier.height(32.dp).aspectRatio(2.011236f).clip(CircleShape)
                    .clickable(onClick = onClickSwitch),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
