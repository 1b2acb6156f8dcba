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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.indieblast.spaceawarrior.R
import components.ComposeComponents

/**
 * Stateless: each callback takes no value, so the caller owns the flags and must flip them and
 * pass the new values back.
 */
@Composable
private fun SettingsDialogContent(
    musicEnabled: Boolean,
    onMusicChanged: () -> Unit,
    soundEnabled: Boolean,
    onSoundChanged: () -> Unit,
    shakeEnabled: Boolean,
    onShakeChanged: () -> Unit,
    onDismiss: () -> Unit
) {
    // Aspect ratio is width over height, so the 320 dp wide dialog is about 320 / 0.7634146 ≈ 419
    // dp tall.
    Box(
        modifier = Modifier
            .width(320.dp)
            .aspectRatio(0.7634146f),
        contentAlignment = d1.c_2.j
    ) {
        // Box stacks children in call order, so this background image is drawn first and the
        // column sits on top of it.
        Image(
            painter = painterResource(id = R.drawable.bg_dialog),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // The weights 1 and 6 split the height in sevenths, so the title gets about 60 dp and the
        // content about 359 dp.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = d1.c_2.r
        ) {
            // Title
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = d1.c_2.j
            ) {
                Text(
                    text = "SETTINGS",
                    color = Color(k1.s_2.c.toULong()),
                    fontSize = 32.sp,
                    fontWeight = p2.k.j
                )
            }

            // Settings Content
            Column(
                verticalArrangement = a0.j.c,
                horizontalAlignment = d1.c_2.r,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(6f)
                    .padding(bottom = 16.dp)
            ) {
                // Music Toggle
                ComposeComponents.SettingToggle(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    label = "MUSIC",
                    isEnabled = musicEnabled,
                    onToggle = onMusicChanged
                )
                Spacer(Modifier.height(16.dp))

                // Sound Toggle
                ComposeComponents.SettingToggle(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    label = "SOUND",
                    isEnabled = soundEnabled,
                    onToggle = onSoundChanged
                )
                Spacer(Modifier.height(16.dp))

                // Shake Toggle
                ComposeComponents.SettingToggle(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    label = "SHAKE",
                    isEnabled = shakeEnabled,
                    onToggle = onShakeChanged
                )
                // The close button sits at half the width, about 160 dp, and 160 / 3.3111112 ≈ 48
                // dp tall.
                Spacer(Modifier.height(24.dp))

                // Close button
                Image(
                    painter = painterResource(id = R.drawable.btn_close),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .aspectRatio(3.3111112f)
                        .clickable(onClick = onDismiss),
                    contentScale = a2.k.a
                )
            }
        }
    }
}
