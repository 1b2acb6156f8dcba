/*
 * Builds Home's level carousel: one item per level in the level table, each marked unlocked or
 * locked against the player's progress. The items go, with a shared list state, to a row and to a
 * scroll effect. The effect positions the row and reports the selection through onSelect.
 * LevelItem and ItemSeparator draw the badges and the bars between them.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pausedialog.ConstrainedRowContent
import app.pausedialog.LevelData
import app.pausedialog.ScrollToItemEffect
import game.levels.LevelTable

/** The level carousel of Home and its items. */
object SliderComposables {

    /**
     * The levels of the level table in a snapping row; those above [highestLevelUnlocked] are
     * locked. It opens on the highest unlocked level, and [onSelect] gets the centred level.
     */
    @JvmName("LevelCarousel")
    @Composable
    fun LevelCarousel(
        highestLevelUnlocked: Int,
        onSelect: (LevelData) -> Unit,
        modifier: Modifier,
        itemWidth: Dp,
        spacing: Dp,
        separatorWidth: Dp,
    ) {
        // Level numbers in ascending order; with highestLevelUnlocked 3 and levels 1 to 5, levels
        // 1 to 3 are unlocked and 4 and 5 locked. Rebuilt only when highestLevelUnlocked changes.
        val items = remember(highestLevelUnlocked) {
            LevelTable.levels.keys.sorted().map { LevelData(it, it <= highestLevelUnlocked) }
        }
        // One list state shared by the scroll effect and the row, so a scroll made by either is
        // seen by the other.
        val listState = rememberLazyListState()
        // Reruns whenever items is rebuilt, cancelling the previous run.
        LaunchedEffect(items) {
            ScrollToItemEffect(highestLevelUnlocked, items, listState, onSelect)
        }
        // The row reports its items from the effect it starts; new items start it anew.
        key(items) {
            BoxWithConstraints(modifier) {
                // ConstrainedRowContent returns content for a box-with-constraints scope, which is
                // then invoked with this box's scope.
                ConstrainedRowContent(itemWidth, listState, onSelect, items, spacing, separatorWidth)(this)
            }
        }
    }

    /** A level's round badge with its number; a locked level is grey. */
    @Composable
    fun LevelItem(level: LevelData, modifier: Modifier) {
        // The aspect ratio makes the badge as tall as it is wide, so the clip gives a circle.
        Box(
            modifier
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(if (level.isUnlocked) Color(0xFFFFB300) else Color(0xFF6E6E7A)),
            contentAlignment = Alignment.Center,
        ) {
            // The lock state also goes to accessibility services as a state description.
            Text(
                level.levelNumber.toString(),
                modifier = Modifier.semantics { stateDescription = if (level.isUnlocked) "unlocked" else "locked" },
                color = if (level.isUnlocked) Color.White else Color(0xFFB0B0B8),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    /** The bar between two levels. */
    @Composable
    fun ItemSeparator(modifier: Modifier) {
        // A 4 dp bar with rounded ends; its width comes from the modifier.
        Box(modifier.height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color.White.copy(alpha = 0.4f)))
    }
}
