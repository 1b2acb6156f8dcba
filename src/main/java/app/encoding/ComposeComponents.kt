package app.encoding

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
        SettingsEffects()
        val backStack = rememberNavBackStack(Splash.INSTANCE)
        NavDisplay(
            backStack = backStack,
            onBack = { UnitCallback(backStack, 0).invoke() },
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator<NavKey>(),
                rememberViewModelStoreNavEntryDecorator(),
            ),
            transitionSpec = { ConverterFunction(4).invoke(this) as androidx.compose.animation.ContentTransform },
            popTransitionSpec = { ConverterFunction(5).invoke(this) as androidx.compose.animation.ContentTransform },
            entryProvider = entryProvider {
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
        val event by viewModel.event.collectAsState()
        LifecycleStartEffect(event) {
            when (val current = event) {
                is SettingsEvent.OpenLink -> {
                    uriHandler.openUri(current.url)
                    viewModel.eventHandled()
                }
                is SettingsEvent.OpenPage -> {
                    context.startActivity(
                        Intent(context, IntroducingActivity::class.java)
                            .putExtra(IntroducingActivity.EXTRA_URL, current.url),
                    )
                    viewModel.eventHandled()
                }
                SettingsEvent.None -> {}
            }
            onStopOrDispose { }
        }
        LifecycleStartEffect(Unit) {
            viewModel.start()
            onStopOrDispose { }
        }
        DisposableEffect(Unit) {
            onDispose { viewModel.stop() }
        }
    }

    @Composable
    fun GameOverDialog(onPlayAgain: () -> Unit, onGoHome: () -> Unit) {
        BasicAlertDialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        ) {
        }
    }

    @Composable
    fun ConfirmDialog(enabled: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        BasicAlertDialog(onDismissRequest = onDismiss) {
        }
    }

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
            Spacer(Modifier.weight(1f))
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
