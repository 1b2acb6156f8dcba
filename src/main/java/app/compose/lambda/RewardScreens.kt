/*
 * Draws the daily check-in reward dialog. rewardDialog puts claimDialog inside an alert dialog.
 * claimDialog keeps the reward table, the claimed reward and its visibility in remembered state
 * and hands them to DailyRewardDialog, which lays out the day cards. The card functions share
 * rewardCard and differ only in the colour they pass, and a claimed card is drawn grey with a tick
 * whatever that colour is.
 */
package app.compose.lambda

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.indieblast.spaceawarrior.R
import game.data.LevelTable
import game.data.Reward

/** The daily reward dialog for today's check-in [day]; [enabled] when it can be claimed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rewardDialog(day: Int, enabled: Boolean, onClaim: () -> Unit, onDismiss: () -> Unit) {
    BasicAlertDialog(onDismissRequest = onDismiss) {
        claimDialog(day, enabled, onClaim, onDismiss)
    }
}

/** The 7 days of the reward table; claiming today's card shows what was won. */
@Composable
fun claimDialog(day: Int, enabled: Boolean, onClaim: () -> Unit, onDismiss: () -> Unit) {
    // Remembered without keys, so the list is read once and later changes to dailyRewards do not
    // show.
    val items = remember { LevelTable.dailyRewards.entries.toList() }
    // Passed down as the state object itself, so DailyRewardDialog can both read and change it; it
    // starts hidden.
    val rewardVisible = remember { mutableStateOf(false) }
    // The claimed day's reward, kept when the check-in day moves on after the claim.
    var reward by remember { mutableStateOf<Reward?>(null) }
    // Keyed on day and onClaim, so a new check-in day yields a click handler that records that
    // day's reward.
    val onItemClick = remember(day, onClaim) {
        {
            // Set before onClaim runs so the reward is caught while day still names the claimed
            // day; a day missing from the table stores null.
            reward = LevelTable.dailyRewards[day]
            onClaim()
        }
    }
    DailyRewardDialog(onDismiss, items, day, enabled, onItemClick, reward, rewardVisible)
}

/** A card of days 1 to 6: claimed days are grey with a tick, today's claimable card is gold. */
@Composable
fun dailyRewardCard(modifier: Modifier?, day: Int, reward: Reward, claimed: Boolean, isToday: Boolean, onClick: () -> Unit) {
    // isToday only picks the colour, and rewardCard replaces either choice with grey once the day
    // is claimed.
    rewardCard(modifier, day, reward, claimed, if (isToday) Color(0xFFFFB300) else Color(0xFF3D5AFE), onClick)
}

/** The card of day 7, in its own colour. */
@Composable
fun lastDailyRewardCard(modifier: Modifier?, day: Int, reward: Reward, claimed: Boolean, isToday: Boolean, onClick: () -> Unit) {
    rewardCard(modifier, day, reward, claimed, if (isToday) Color(0xFFFFB300) else Color(0xFF8E24AA), onClick)
}

@Composable
private fun rewardCard(modifier: Modifier?, day: Int, reward: Reward, claimed: Boolean, color: Color, onClick: () -> Unit) {
    // A null modifier falls back to Modifier; height follows the 0.8 ratio, e.g. a 100 dp wide
    // card is 125 dp tall, and the card stays clickable when claimed.
    Box(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .aspectRatio(0.8f)
            .clip(RoundedCornerShape(8.dp))
            .background(if (claimed) Color(0xFF5A5A6E) else color)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("DAY $day", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            iconLabelRow(R.drawable.icon_coin, reward.coins.toString())
            // Gems show only above 0, while coins always show, even at 0.
            if (reward.gems > 0) iconLabelRow(R.drawable.icon_gem, reward.gems.toString())
        }
        // Drawn after the column, so the tick sits on top of it in the top-end corner.
        if (claimed) Image(painterResource(R.drawable.icon_tick), null, Modifier.align(Alignment.TopEnd).padding(4.dp).size(24.dp))
    }
}

/** An icon and its amount. */
@Composable
fun iconLabelRow(iconRes: Int, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a null content description the icon has no spoken label; only the text is read.
        Image(painterResource(iconRes), null, Modifier.size(24.dp))
        Spacer(Modifier.width(4.dp))
        Text(label, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
