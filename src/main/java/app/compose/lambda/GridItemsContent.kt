package app.compose.lambda

import app.game.board.ListItemLambda
import e0.c_2
import e0.d_2
import e0.r_2
import game.data.Reward
import q0.a1

class GridItemsContent(
    val items: List<Map.Entry<Int, Reward>>,
    val selectedIndex: Int,
    val highlighted: Boolean,
    val onItemClick: () -> Unit,
    val state: a1<Boolean>,
) : Function1<d_2, Unit> {

    /**
     * Registers one entry per reward. GridItemContent renders each entry from its list index.
     */
    override fun invoke(scope: d_2) {
        val items = this.items
        val counts = items.size
        val pair = ListItemLambda(1, items)
        val values = GridItemContent(items, selectedIndex, highlighted, onItemClick, state)
        // The item body is wrapped under a fixed key.
        val itemContent = y0.b_2(2009673994, values, true)
        scope.b.a(counts, c_2(r_2.d, pair, itemContent))
    }
}
