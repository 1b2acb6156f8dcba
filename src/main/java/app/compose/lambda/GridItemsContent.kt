/*
 * Adds one lazy grid item for each entry in items and renders it with GridItemContent, passing
 * every card the same selection, highlight, click and state arguments.
 */
package app.compose.lambda

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import game.data.Reward

/**
 * Registers one entry per reward. GridItemContent renders each entry.
 */
fun LazyGridScope.GridItemsContent(
    items: List<Map.Entry<Int, Reward>>,
    selectedIndex: Int,
    highlighted: Boolean,
    onItemClick: () -> Unit,
    state: MutableState<Boolean>,
) {
    // No key is given, so the grid tracks its items by position.
    items(items) { entry ->
        GridItemContent(entry, selectedIndex, highlighted, onItemClick, state)
    }
}
