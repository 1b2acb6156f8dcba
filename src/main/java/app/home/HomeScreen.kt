/*
 * Builds the home screen from the home view model's flows: counters and settings along the top,
 * the level carousel in the middle, PLAY below it and a DAILY button. The selected level and the
 * two dialogs' visibility are local remembered state. The carousel writes the selection through
 * onSelect, and PLAY reads it when tapped. The daily and settings dialogs show outside the layout
 * while their flags are true, and dismissing them clears the flags.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.lambda.ConstraintBlock
import app.compose.lambda.TrueSetter
import app.compose.lambda.rewardDialog
import app.dispatch.ActionLambda
import app.encoding.ComposeComponents
import app.game.HomeViewModel
import app.pausedialog.LevelData
import app.util.SliderComposables
import com.indieblast.spaceawarrior.R
import org.koin.compose.viewmodel.koinViewModel

/** Home: the level carousel, the player's counters, the daily reward and the settings. */
@Suppress("UNCHECKED_CAST")
@Composable
fun homeScreen(onNavigate: (Any?) -> Unit, modifier: Modifier?) {
    // The view model comes from Koin; its flows are read as Compose state, so each new value
    // recomposes the screen.
    val viewModel: HomeViewModel = koinViewModel()
    val userData by viewModel.userData.collectAsState()
    val checkInStatus by viewModel.checkInStatus.collectAsState()
    // The level PLAY opens; the carousel sets it to the centred level when that one is unlocked.
    val selectedLevel = remember { mutableIntStateOf(1) }
    // Each holder is built once, keyed on a state object that is itself remembered; the casts give
    // them the function types the carousel and buttons take, which is what the suppression covers.
    val onSelect = remember(selectedLevel) { ActionLambda(5, selectedLevel) as (LevelData) -> Unit }
    val dailyVisible = remember { mutableStateOf(false) }
    val settingsVisible = remember { mutableStateOf(false) }
    val openDaily = remember(dailyVisible) { TrueSetter(dailyVisible, 0) as () -> Unit }
    val openSettings = remember(settingsVisible) { TrueSetter(settingsVisible, 1) as () -> Unit }

    // A null modifier falls back to a plain Modifier.
    ConstraintLayout((modifier ?: Modifier).fillMaxSize().background(Color(0xFF1A1446))) {
        val (counters, carousel, play, daily) = createRefs()

        // The player's coins and gems, and the settings.
        Row(
            Modifier.constrainAs(counters, ConstraintBlock.startLayout).fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both counters open the daily reward dialog.
            CounterButton(Modifier, R.drawable.icon_coin, userData.coins, openDaily)
            CounterAction(R.drawable.icon_gem, userData.gems, openDaily)
            // The weighted spacer takes the free width and pushes SETTINGS to the end of the row.
            Spacer(Modifier.weight(1f))
            labelButton("SETTINGS", Color(0xFF3D5AFE), Modifier, openSettings)
        }

        // The three sizes are the item width, the spacing and the separator width, in that order.
        SliderComposables.LevelCarousel(
            userData.highestLevelUnlocked,
            onSelect,
            Modifier.constrainAs(carousel) { centerTo(parent) }.fillMaxWidth().height(160.dp),
            96.dp,
            8.dp,
            24.dp,
        )

        // Sits 24 dp under the carousel, centred across the screen. selectedLevel is read at tap
        // time, so PLAY opens whatever the carousel last selected, level 1 until then.
        labelButton(
            "PLAY",
            Color(0xFF43A047),
            Modifier.constrainAs(play) {
                top.linkTo(carousel.bottom, 24.dp)
                centerHorizontallyTo(parent)
            }.size(180.dp, 64.dp),
        ) { onNavigate(selectedLevel.intValue) }

        labelButton("DAILY", Color(0xFFFFB300), Modifier.constrainAs(daily, ConstraintBlock.endLayout).padding(16.dp), openDaily)
    }

    // The dialogs are composed after the layout, so they cover it; closing one sets its flag back
    // to false and removes it.
    if (dailyVisible.value) {
        // claimDailyReward is passed as a reference, so the dialog triggers the claim without
        // holding the view model.
        rewardDialog(checkInStatus.checkInDay, checkInStatus.canClaim, viewModel::claimDailyReward) { dailyVisible.value = false }
    }
    if (settingsVisible.value) {
        ComposeComponents.SettingsDialog(onDismissRequest = { settingsVisible.value = false })
    }
}

/** A counter: the icon and the player's amount. */
@Composable
fun CounterLabel(modifier: Modifier, iconRes: Int, count: Int) {
    // Clipped before the background so the translucent pill has rounded ends; the icon has no
    // content description, so only the number is announced.
    Row(
        modifier.clip(RoundedCornerShape(20.dp)).background(Color(0x66000000)).padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconRes), null, Modifier.size(24.dp))
        Spacer(Modifier.width(6.dp))
        Text(count.toString(), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/** A counter that opens [onClick] when tapped. */
@Composable
fun CounterButton(modifier: Modifier, iconRes: Int, count: Int, onClick: () -> Unit) {
    // Clips again before clickable so the ripple follows the label's rounded shape.
    CounterLabel(modifier.clip(RoundedCornerShape(20.dp)).clickable(onClick = onClick), iconRes, count)
}

/** A tappable counter in its default place. */
@Composable
fun CounterAction(iconRes: Int, count: Int, onClick: () -> Unit) {
    CounterButton(Modifier, iconRes, count, onClick)
}

/**
 * A rounded, coloured text button; the padding comes after clickable, so the whole padded area
 * responds to taps.
 */
@Composable
private fun labelButton(text: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier.clip(RoundedCornerShape(32.dp)).background(color).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // maxLines keeps each label on a single line.
        Text(text, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}
