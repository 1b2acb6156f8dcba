package app.compose.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import game.data.Reward

/**
 * One card of the reward grid: the seventh day has its own card.
 */
@Composable
fun GridItemContent(
    entry: Map.Entry<Int, Reward>,
    selectedIndex: Int,
    highlighted: Boolean,
    onItemClick: () -> Unit,
    state: MutableState<Boolean>,
) {
    // The entry key is the day number, which can differ from the list index.
    val (day, reward) = entry
    // The seventh day uses its own card.
    if (day == 7) {
        // Days before selectedIndex count as already claimed.
        val isComplete = day < selectedIndex
        val isNext = day == selectedIndex && highlighted
        // The click action is rebuilt only when its inputs change; state is not one of them.
        val onClick = remember(day, selectedIndex, highlighted, onItemClick) {
            ClickAction(day, selectedIndex, highlighted, onItemClick, state, 1)
        }
        @Suppress("UNCHECKED_CAST")
        lastDailyRewardCard(null, day, reward, isComplete, isNext, onClick as () -> Unit)
    } else {
        val isComplete = day < selectedIndex
        val isNext = day == selectedIndex && highlighted
        val onClick = remember(day, selectedIndex, highlighted, onItemClick) {
            ClickAction(day, selectedIndex, highlighted, onItemClick, state, 0)
        }
        @Suppress("UNCHECKED_CAST")
        dailyRewardCard(null, day, reward, isComplete, isNext, onClick as () -> Unit)
    }
}
