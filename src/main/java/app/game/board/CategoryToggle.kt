/*
 * One round toolbar button for an item: it shows the item's name and count and reports taps. The
 * caller decides whether it is active and what the count is.
 */
package app.game.board

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.data.Category

/**
 * One item of the toolbar: its name and the count [countOf] gives for it, ringed in gold while
 * [active]. A tap calls [onClick].
 */
@Composable
fun CategoryToggle(category: Category, active: Boolean, countOf: (Category) -> Int, onClick: () -> Unit) {
    // Clipping comes before the background, border and clickable, so all three, including the
    // touch ripple, keep the circle shape.
    Box(
        Modifier
            .size(64.dp)
            .clip(CircleShape)
            .background(if (active) Color(0xFF7A4BD8) else Color(0xFF3A2C7A))
            .border(3.dp, if (active) Color(0xFFF8C333) else Color.Transparent, CircleShape)
            .clickable(onClick = onClick)
            .semantics { contentDescription = category.name },
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Underscores become spaces on screen, so ROW_ERASER shows as ROW ERASER, while the
            // content description keeps the raw name.
            Text(category.name.replace('_', ' '), color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold)
            // countOf is called on every recomposition, so the count is only as fresh as the
            // caller's source.
            Text(countOf(category).toString(), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}
