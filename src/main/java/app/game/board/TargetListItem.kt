/*
 * Adds one 50dp box per GameTarget to a lazy list. Each box draws the asset's icon at full size
 * and centres over it either a tick image or the number still needed. No state is read or written
 * besides the target's own counts.
 */
package app.game.board

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.indieblast.spaceawarrior.R
import game.data.GameTarget
import kotlin.math.max

/** One list item per target: its icon plus a tick once reached, else the remaining count. */
fun LazyListScope.targetListItems(targets: List<GameTarget>) {
    // No key is given, so each item is identified by its position in targets.
    items(targets) { target ->
        Box(
            modifier = Modifier.size(50.dp),
            contentAlignment = Alignment.Center
        ) {
            val res = target.asset
            val total = target.totalCount
            // Box draws its children in order, so this icon lies beneath the tick or the count
            // drawn after it.
            Image(
                painter = painterResource(res.iconRes),
                contentDescription = "Target ${res.name}",
                modifier = Modifier.fillMaxSize(1f),
                contentScale = ContentScale.Fit
            )

            // A tick replaces the count once currentCount reaches totalCount, so a target
            // collected beyond its total count still shows the tick.
            if (target.currentCount >= total) {
                // The tick is 28dp inside the 50dp box and uses the same content description as
                // the icon.
                Image(
                    painter = painterResource(R.drawable.icon_tick),
                    contentDescription = "Target ${res.name}",
                    modifier = Modifier.size(28.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                // Shows total minus currentCount, with zero as the floor. For example, a total of
                // 10 and a currentCount of 7 shows 3. This branch runs only when currentCount is
                // below total, so the difference here is at least 1.
                Text(
                    text = max(total - target.currentCount, 0).toString(),
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
