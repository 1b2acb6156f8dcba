package app.pausedialog

import app.coroutine.ScrollState

suspend fun ScrollToItemEffect(
    count: Int,
    items: List<LevelData>,
    listState: ScrollState,
    onSelect: (LevelData) -> Unit,
) {
    // count is 1-based and is clamped into range, so 0 selects the first item. An empty list makes
    // coerceIn throw.
    val target = (count - 1).coerceIn(0, items.lastIndex)
    listState.scrollToItem(target)
    onSelect(items[target])
}
