/*
 * Draws a stateless win screen with a title, the coins and gems earned shown under their icons,
 * and two round image buttons. It holds no state of its own. The caller passes in the reward
 * counts and gets taps back through the two callbacks, so navigation and reward bookkeeping happen
 * outside this composable.
 */
package app.game.board

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.indieblast.spaceawarrior.R

/**
 * Counts are shown exactly as toString gives them, so a negative or very large value appears
 * unchanged; each tap on a button calls its callback directly.
 */
@Composable
fun WinScreenContent(coinsEarned: Int, gemsEarned: Int, onHomeClick: () -> Unit, onNext: () -> Unit) {
    // Fills all available space and centers the three blocks vertically, so title, rewards and
    // buttons stay grouped in the middle at any screen height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            "GAME WIN",
            color = Color(0xFFF8C333),
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 48.sp
        )
        Spacer(modifier = Modifier.height(56.dp))

        // Rewards: coins and gems
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it and only the count below it is read.
                Image(
                    painter = painterResource(R.drawable.icon_coin),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    coinsEarned.toString(),
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Each reward column is as wide as its wider child, so a long count widens its own
            // column while the whole pair stays centered.
            Spacer(modifier = Modifier.width(32.dp))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_gem),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    gemsEarned.toString(),
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // This spacer and the one under the title give equal 56 dp gaps above and below the
        // rewards row.
        Spacer(modifier = Modifier.height(56.dp))

        // Home and next buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip comes before clickable so the press ripple stays inside the circle.
            // fillMaxHeight with aspectRatio 1 turns the 56 dp row height into a 56 by 56 dp
            // square, which Crop fills with the drawable.
            Image(
                painter = painterResource(R.drawable.btn_round_home),
                contentDescription = "HOME",
                modifier = Modifier
                    .clip(CircleShape)
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clickable(onClick = onHomeClick),
                contentScale = ContentScale.Crop
            )
            // With two 56 dp buttons, this gap puts their centers 88 dp apart (28 + 32 + 28).
            Spacer(modifier = Modifier.width(32.dp))
            // Built the same way as the home button, but a tap calls onNext.
            Image(
                painter = painterResource(R.drawable.btn_round_next),
                contentDescription = "NEXT",
                modifier = Modifier
                    .clip(CircleShape)
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clickable(onClick = onNext),
                contentScale = ContentScale.Crop
            )
        }
    }
}
