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
    val (index1, reward) = entry
    // The seventh day uses its own card.
    if (index1 == 7) {
        // Days before selectedIndex count as already claimed.
        val isComplete = index1 < selectedIndex
        val isNext = index1 == selectedIndex && highlighted
        // The click action is rebuilt only when its inputs change; state is not one of them.
        val onClick = remember(index1, selectedIndex, highlighted, onItemClick) {
            ClickAction(index1, selectedIndex, highlighted, onItemClick, state, 1)
        }
        @Suppress("UNCHECKED_CAST")
        lastDailyRewardCard(null, index1, reward, isComplete, isNext, onClick as () -> Unit)
    } else {
        val isComplete = index1 < selectedIndex
        val isNext = index1 == selectedIndex && highlighted
        val onClick = remember(index1, selectedIndex, highlighted, onItemClick) {
            ClickAction(index1, selectedIndex, highlighted, onItemClick, state, 0)
        }
        @Suppress("UNCHECKED_CAST")
        dailyRewardCard(null, index1, reward, isComplete, isNext, onClick as () -> Unit)
    }
}
