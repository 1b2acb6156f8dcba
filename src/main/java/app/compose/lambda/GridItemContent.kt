package app.compose.lambda

import game.data.Reward
import q0.a1
import q0.r_2

class GridItemContent(
    val items: List<Map.Entry<Int, Reward>>,
    val selectedIndex: Int,
    val highlighted: Boolean,
    val onItemClick: () -> Unit,
    val state: a1<Boolean>,
) : sa.m_2 {

    /**
     * p1 is the list index, p2 the composer and p3 the change flags.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val index = p1 as Int
        val composer = p2 as r_2
        var dirty = p3 as Int
        // If the caller left bits 0x30 unset, record whether the index changed: 32 if it changed,
        // 16 if not.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        // Skips the body when the flags show that nothing relevant changed.
        if (composer.Q(dirty and 1, (dirty and 0x91) != 144)) {
            // The entry key is the day number, which can differ from the list index. An index
            // outside items throws.
            val (index1, reward) = items[index]
            val selectedIndex = this.selectedIndex
            val highlighted = this.highlighted
            val onItemClick = this.onItemClick
            val state = this.state
            val empty = q0.n_2.a
            // The seventh day uses its own card.
            if (index1 == 7) {
                composer.Z(-1646005470)
                // Days before selectedIndex count as already claimed.
                val isComplete = index1 < selectedIndex
                val isNext = index1 == selectedIndex
                val inputsChanged =
                    composer.d(index1) or composer.d(selectedIndex) or composer.g(highlighted) or composer.f(onItemClick)
                var onClick = composer.L()
                // The click action is rebuilt only when its inputs change; state is not one of
                // them.
                if (inputsChanged || onClick === empty) {
                    onClick = ClickAction(index1, selectedIndex, highlighted, onItemClick, state, 1)
                    composer.j0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                lastDailyRewardCard(null, index1, reward, isComplete, isNext, onClick as () -> Unit, composer, 0)
                composer.q(false)
            } else {
                composer.Z(-1645279078)
                val isComplete = index1 < selectedIndex
                val isNext = index1 == selectedIndex && highlighted

                val inputsChanged =
                    composer.d(index1) or composer.d(selectedIndex) or composer.g(highlighted) or composer.f(onItemClick)
                var onClick = composer.L()
                if (inputsChanged || onClick === empty) {
                    onClick = ClickAction(index1, selectedIndex, highlighted, onItemClick, state, 0)
                    composer.j0(onClick)
                }

                @Suppress("UNCHECKED_CAST")
                dailyRewardCard(null, index1, reward, isComplete, isNext, onClick as () -> Unit, composer, 0)
                composer.q(false)
            }

        } else {
            composer.T()
        }

        return Unit
    }
}
