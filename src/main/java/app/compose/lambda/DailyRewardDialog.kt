/*
 * Lays out the daily reward dialog: a fixed-width background box holding a title, a three-column
 * reward grid and an optional overlay showing the claimed reward, with a close button below the
 * box. GridItemsContent renders the grid entries from items and passes selectedIndex, highlighted,
 * onItemClick and rewardVisible down to every card. The overlay covers the grid area only while
 * rewardVisible is true and reward is non-null. The only click handled directly here is the close
 * image, which calls onClose.
 */
package app.compose.lambda

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.indieblast.spaceawarrior.R
import game.data.Reward

/**
 * Each entry in items pairs a day number with its reward; the cards compare selectedIndex with
 * those day numbers, not with list positions.
 */
@Composable
fun DailyRewardDialog(
    onClose: () -> Unit,
    items: List<Map.Entry<Int, Reward>>,
    selectedIndex: Int,
    highlighted: Boolean,
    onItemClick: () -> Unit,
    reward: Reward?,
    rewardVisible: MutableState<Boolean>,
) {
    // Outer column
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Dialog box
        Box(Modifier.width(320.dp).aspectRatio(0.7634146f), contentAlignment = Alignment.Center) {
            // The background is drawn first so the content column paints on top of it; an aspect
            // ratio of 0.7634146 gives the 320 dp box a height of about 419 dp.
            Image(painterResource(R.drawable.bg_dialog), null, Modifier.fillMaxSize())

            // Content column
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Title
                Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                    Text("DAILY", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
                }

                // Reward grid
                val spacing = 16.dp
                // With weight 6 against the title's 1, the grid area takes six sevenths of the box
                // height (about 359 of 419 dp) and 85% of its width, and loses 16 dp of it to the
                // bottom padding.
                Box(
                    Modifier.fillMaxWidth(0.85f).weight(6f).padding(bottom = spacing),
                    contentAlignment = Alignment.Center,
                ) {
                    // The three columns share the width equally with 8 dp gaps between them; for
                    // example, seven entries give rows of 3, 3 and 1.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    ) {
                        // Every card gets the same rewardVisible state that gates the overlay
                        // below.
                        GridItemsContent(items, selectedIndex, highlighted, onItemClick, rewardVisible)
                    }

                    // Claimed reward overlay
                    // The overlay shows only when it is visible and a reward exists.
                    if (rewardVisible.value && reward != null) {
                        // The overlay is declared after the grid inside the same Box, so it draws
                        // over the cards while it is shown.
                        Box(Modifier.fillMaxSize()) {
                            Image(painterResource(R.drawable.bg_daily_result), null, Modifier.fillMaxSize())
                            Row(
                                Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The coin amount is shown even when it is zero, while gems appear
                                // only when positive and are separated from the coins by a 16 dp
                                // spacer.
                                iconLabelRow(R.drawable.icon_coin, reward.coins.toString())
                                if (reward.gems > 0) {
                                    Spacer(Modifier.width(spacing))
                                    iconLabelRow(R.drawable.icon_gem, reward.gems.toString())
                                }
                            }
                        }
                    }
                }
            }
        }

        // The spacer and the close button sit outside the 320 dp box, so the button lies below the
        // dialog background rather than on it.
        Spacer(Modifier.height(16.dp))

        // Close button
        // Clicks are taken on the clipped shape and call onClose.
        Image(
            painterResource(R.drawable.btn_close),
            null,
            Modifier.height(40.dp).aspectRatio(3.3111112f).clip(RoundedCornerShape(8.dp)).clickable(onClick = onClose),
        )
    }
}
