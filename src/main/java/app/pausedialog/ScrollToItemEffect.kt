package app.pausedialog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

suspend fun ScrollToItemEffect(
    count: Int,
    items: List<LevelData>,
    listState: LazyListState,
    onSelect: (LevelData) -> Unit,
) {
    // count is 1-based and is clamped into range, so 0 selects the first item. An empty list makes
    // coerceIn throw.
    val target = (count - 1).coerceIn(0, items.lastIndex)
    listState.scrollToItem(target)
    onSelect(items[target])
}

/** Reports the level centred in the carousel as the selection, each time the centred item changes. */
suspend fun ScrollToSelectedItem(
    listState: LazyListState,
    selectedIndex: State<Int>,
    onSelect: (LevelData) -> Unit,
    items: List<LevelData>,
) {
    // -1 while nothing is laid out.
    snapshotFlow { selectedIndex.value }.collect { index ->
        if (index in items.indices) onSelect(items[index])
    }
}
