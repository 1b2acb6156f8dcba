package game.levels

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a board cell is drawn: the inset of its gem, and the colour that marks the dragged path. */
data class BoardStyle(
    val gemPadding: Dp = 4.dp,
    val highlight: Color = Color(0x99FFFFFF),
)
