/*
 * Draws the settings dialog as a fixed-width panel. A background image fills a box, and a column
 * laid over it splits the height between a title and the controls. Three switch rows show the
 * music, sound and shake flags and call their no-argument callbacks when tapped. A close image
 * calls onDismiss. The composable keeps no state of its own, so callers own each flag and must
 * pass the new value back in before a switch shows the change.
 */
package app.pausedialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.indieblast.spaceawarrior.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import app.encoding.ComposeComponents

@Composable
fun SettingsDialogContent(
    musicEnabled: Boolean,
    onMusicChanged: () -> Unit,
    soundEnabled: Boolean,
    onSoundChanged: () -> Unit,
    shakeEnabled: Boolean,
    onShakeChanged: () -> Unit,
    onDismiss: () -> Unit
) {
    // The height comes from the aspect ratio: 320 / 0.7634146 is about 419 dp, so the panel
    // measures roughly 320 by 419 dp.
    Box(
        modifier = Modifier
            .width(320.dp)
            .aspectRatio(0.7634146f),
        contentAlignment = Alignment.Center
    ) {
        // It is declared before the column so that it draws underneath it. The null
        // contentDescription leaves it out of accessibility.
        Image(
            painter = painterResource(id = R.drawable.bg_dialog),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // The two weighted children share the full height in the ratio 1:6. The title gets about
        // 60 dp of the 419, and the settings get about 359 dp before their 16 dp bottom padding.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "SETTINGS",
                    color = Color.White,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Settings Content
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(6f)
                    .padding(bottom = 16.dp)
            ) {
                // Music Toggle
                ComposeComponents.SwitchRow(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    text = "MUSIC",
                    checked = musicEnabled,
                    onClickSwitch = onMusicChanged
                )
                // Each switch row spans 70% of the 320 dp width, which is 224 dp. Fixed spacers go
                // between the rows, and the centered arrangement keeps the whole group vertically
                // centered in its share.
                Spacer(Modifier.height(16.dp))

                // Sound Toggle
                ComposeComponents.SwitchRow(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    text = "SOUND",
                    checked = soundEnabled,
                    onClickSwitch = onSoundChanged
                )
                Spacer(Modifier.height(16.dp))

                // Shake Toggle
                ComposeComponents.SwitchRow(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    text = "SHAKE",
                    checked = shakeEnabled,
                    onClickSwitch = onShakeChanged
                )
                // After a wider gap, the close image spans 50% of the width, about 160 dp. Its
                // aspect ratio of 3.3111112 makes it about 48 dp tall, and a tap anywhere on it
                // calls onDismiss.
                Spacer(Modifier.height(24.dp))

                // Close button
                Image(
                    painter = painterResource(id = R.drawable.btn_close),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .aspectRatio(3.3111112f)
                        .clickable(onClick = onDismiss),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
