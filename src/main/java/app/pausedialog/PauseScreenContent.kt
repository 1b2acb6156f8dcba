/*
 * Lays out the pause dialog: a framed background of fixed size, a PAUSE title, and below the title
 * a body whose layout follows the shared visibleState. Because visibleState.value is read here,
 * any write from the Home or No buttons recomposes this function, and Crossfade fades between the
 * settings page and the exit confirmation. All other arguments pass unchanged to
 * PauseOptionsContent.
 */
package app.pausedialog

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.indieblast.spaceawarrior.R

/**
 * visibleState is read here and written by the body's buttons, so the caller's initial value
 * decides the first page: true opens the dialog on the exit confirmation.
 */
@Composable
fun PauseScreenContent(
    visibleState: MutableState<Boolean>,
    onYes: () -> Unit,
    musicOn: Boolean,
    onMusicToggle: () -> Unit,
    soundOn: Boolean,
    onSoundToggle: () -> Unit,
    shakeOn: Boolean,
    onShakeToggle: () -> Unit,
    onRestart: () -> Unit,
    onBack: () -> Unit
) {
    // Dialog background, with the title on top and the options or exit confirmation below
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .width(320.dp)
            .aspectRatio(0.7634146f)
    ) {

        // The 320dp width and the ratio give a box about 419.2dp tall. The background is declared
        // first, so it is drawn beneath the Column that follows and fills the whole box.
        Image(
            painter = painterResource(id = R.drawable.bg_dialog),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // Inner content
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header title
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The title box has weight 1 against 6 for the body box, so it gets one seventh of
                // the height, about 59.9dp of 419.2dp, with the text centred in it.
                Text(
                    text = "PAUSE",
                    color = Color.White,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Shows the exit confirmation while visibleState is true, the options otherwise
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(6f)
                    .padding(bottom = 16.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // Crossfade keys on the Boolean and passes it to the lambda as pending. While a
                // fade runs, both the old and the new value are composed at once. The body is
                // built from pending rather than from visibleState.value, so the outgoing page
                // keeps its layout as it fades. The label names the animation for tooling.
                Crossfade(
                    targetState = visibleState.value,
                    label = "PendingExit"
                ) { pending ->
                    PauseOptionsContent(
                        booleanValue = pending,
                        onYes = onYes,
                        visibleState = visibleState,
                        musicOn = musicOn,
                        onMusicToggle = onMusicToggle,
                        soundOn = soundOn,
                        onSoundToggle = onSoundToggle,
                        shakeOn = shakeOn,
                        onShakeToggle = onShakeToggle,
                        onRestart = onRestart,
                        onBack = onBack
                    )
                }
            }
        }
    }
}
