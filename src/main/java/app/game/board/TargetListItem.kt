package app.game.board

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.indieblast.spaceawarrior.R
import game.data.GameTarget
import kotlin.math.max
import ui.CheckboxComposables

/** One list item per target: its icon plus a tick once reached, else the remaining count. */
fun LazyListScope.targetListItems(targets: List<GameTarget>) {
    // No key is given, so list items are identified by their position in targets.
    items(targets) { target ->
        Box(
            modifier = androidx.compose.foundation.layout.c_2.f(Modifier, 50.dp),
            contentAlignment = d1.c_2.j
        ) {
            val res = target.type
            val total = target.required
            Image(
                painter = painterResource(res.iconRes),
                contentDescription = "Target ${res.name}",
                modifier = androidx.compose.foundation.layout.c_2.b(Modifier, 1f),
                contentScale = a2.k.a
            )

            // A tick replaces the count once collected reaches required, so a target collected
            // beyond its required count still shows the tick.
            if (target.collected >= total) {
                Image(
                    painter = painterResource(R.drawable.icon_tick),
                    contentDescription = "Target ${res.name}",
                    modifier = androidx.compose.foundation.layout.c_2.f(Modifier, 28.dp),
                    contentScale = a2.k.a
                )
            } else {
                Text(
                    text = max(total - target.collected, 0).toString(),
                    color = k1.s_2.c,
                    fontSize = CheckboxComposables.fontSize(21),
                    fontWeight = p2.k.j
                )
            }
        }
    }
}
