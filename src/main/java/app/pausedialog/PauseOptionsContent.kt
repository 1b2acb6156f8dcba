/*
 * Draws the body of the pause dialog in one of two layouts picked by a Boolean: a settings page
 * with music, sound and shake switches plus restart, home and back buttons, or a page asking
 * whether to return to the home page. The shared visibleState is the only link between the two
 * layouts: Home writes true to it and No writes false, while every other action goes back to the
 * caller through its callback.
 */
package app.pausedialog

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.encoding.ComposeComponents
import com.indieblast.spaceawarrior.R

/**
 * booleanValue picks the layout, and visibleState is passed as well so the buttons can write to
 * it; the three on flags are only displayed here, and taps are reported through the matching
 * toggle callbacks.
 */
@Composable
fun PauseOptionsContent(
    booleanValue: Boolean,
    onYes: () -> Unit,
    visibleState: MutableState<Boolean>,
    musicOn: Boolean,
    onMusicToggle: () -> Unit,
    soundOn: Boolean,
    onSoundToggle: () -> Unit,
    shakeOn: Boolean,
    onShakeToggle: () -> Unit,
    onRestart: () -> Unit,
    onBack: () -> Unit
) {
    // True shows the exit confirmation; false shows the settings page.
    if (booleanValue) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the text box all the height that the fixed-height button row
            // leaves, so the question stays centred in that space whatever the dialog size.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "RETURNING TO THE HOME PAGE IS REGATED AS A GAME FAILURE. DO YOU WANT TO RETURN?",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // Yes / No buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Yes only calls onYes and leaves visibleState as it is. With a height of 40dp and
                // this ratio, each button is about 94.8dp wide. RoundedCornerShape(10) is a
                // percentage of the shorter side, which gives 4dp corners. clip comes before
                // clickable so the ripple stays inside the rounded shape.
                Image(
                    painter = painterResource(id = R.drawable.btu_yes),
                    contentDescription = "YES",
                    modifier = Modifier
                        .height(40.dp)
                        .aspectRatio(2.3703704f)
                        .clip(shape = RoundedCornerShape(10))
                        .clickable(onClick = onYes)
                )
                Spacer(modifier = Modifier.width(16.dp))
                // No cancels by writing false to the shared state, which brings the settings page
                // back without any callback.
                Image(
                    painter = painterResource(id = R.drawable.btu_no),
                    contentDescription = "NO",
                    modifier = Modifier
                        .height(40.dp)
                        .aspectRatio(2.3703704f)
                        .clip(shape = RoundedCornerShape(10))
                        .clickable(onClick = { visibleState.value = false })
                )
            }
        }
    } else{
        // Each SwitchRow is given the current flag and its callback. Nothing here stores the flag,
        // so a switch changes only after the caller updates the value and this function
        // recomposes.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Settings toggles
            ComposeComponents.SwitchRow(modifier = Modifier.fillMaxWidth(0.7f), text = "MUSIC", checked = musicOn, onClickSwitch = onMusicToggle)
            Spacer(modifier = Modifier.height(16.dp))
            ComposeComponents.SwitchRow(modifier = Modifier.fillMaxWidth(0.7f), text = "SOUND", checked = soundOn, onClickSwitch = onSoundToggle)
            Spacer(modifier = Modifier.height(16.dp))
            ComposeComponents.SwitchRow(modifier = Modifier.fillMaxWidth(0.7f), text = "SHAKE", checked = shakeOn, onClickSwitch = onShakeToggle)

            Spacer(modifier = Modifier.height(24.dp))
            // Restart, Home and Back buttons; Home asks for confirmation first
            Row(modifier = Modifier.fillMaxWidth().height(56.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The row is 56dp tall, so fillMaxHeight with aspectRatio(1f) makes each round
                // button 56 by 56dp. Crop scales the image to cover that square, and CircleShape
                // trims it to a circle.
                Image(painter = painterResource(id = R.drawable.btn_round_restart), contentDescription = "RESTART",
                    modifier = Modifier.clip(CircleShape).fillMaxHeight(1f).aspectRatio(1f).clickable { onRestart() }, contentScale = ContentScale.Crop)
                Spacer(modifier = Modifier.width(16.dp))
                // Home does not leave directly: it sets visibleState to true so the confirmation
                // page shows, and only that page's Yes button reaches onYes.
                Image(painter = painterResource(id = R.drawable.btn_round_home), contentDescription = "HOME",
                    modifier = Modifier.clip(CircleShape).fillMaxHeight(1f).aspectRatio(1f).clickable { visibleState.value = true },
                    contentScale = ContentScale.Crop)
                Spacer(modifier = Modifier.width(16.dp))
                // Back does nothing here except call onBack.
                Image(painter = painterResource(id = R.drawable.btn_round_back), contentDescription = "BACK",
                    modifier = Modifier.clip(CircleShape).fillMaxHeight(1f).aspectRatio(1f).clickable { onBack() },
                    contentScale = ContentScale.Crop)
            }

        }
    }
}
