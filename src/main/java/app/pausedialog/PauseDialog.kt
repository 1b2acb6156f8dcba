/*
 * Wraps the pause screen in a Material 3 basic alert dialog and owns the state of its Home
 * confirmation.
 */
package app.pausedialog

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The pause dialog over the game: PauseScreenContent, with the Home confirmation's switch kept
 * here. Dismissing it (back, or a tap outside) is [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PauseDialog(
    musicOn: Boolean,
    soundOn: Boolean,
    shakeOn: Boolean,
    onYes: () -> Unit,
    onMusicToggle: () -> Unit,
    onSoundToggle: () -> Unit,
    onShakeToggle: () -> Unit,
    onRestart: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered here, so the confirmation starts hidden each time the dialog enters composition,
    // and its state leaves with the dialog.
    val visibleState = remember { mutableStateOf(false) }
    BasicAlertDialog(onDismissRequest = onBack) {
        // The arguments are positional, so their order must match PauseScreenContent's parameters,
        // which differ in order from this function's.
        PauseScreenContent(
            visibleState, onYes, musicOn, onMusicToggle, soundOn, onSoundToggle, shakeOn, onShakeToggle, onRestart, onBack,
        )
    }
}
