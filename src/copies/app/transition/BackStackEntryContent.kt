/*
 * Supplies the content for one back-stack entry. It picks a lifecycle state, creates a lifecycle
 * owner for it through the composer, and provides that owner, the scope and a value built from the
 * entry's class, key and providers to content wrapped under a fixed key.
 */
package app.transition

import androidx.lifecycle.o_2
import app.dispatch.c0_2
import app.transition.a_2
import kotlin.collections.x0_2
import q0.r_2
import app.animation.k
import t.o1_2

class BackStackEntryContent(
    val stateHolder: o1_2,
    val providers: Map<*, *>
) : sa.m_2<k, i5.c_2, r_2, Int, Unit> {
    override fun invoke(sk: k, entry: i5.c_2, composer: r_2, i: Int) {
        // RESUMED only when a.k() equals d's current value; any mismatch gives STARTED.
        val state = if (stateHolder.a.k() == stateHolder.d.getValue()) {
            o_2.RESUMED
        } else {
            o_2.STARTED
        }
        val lifecycleOwner = z4.i_2.b(state, composer)
        q0.b_2.b(
            arrayOf(
                z4.h_2.a.a(lifecycleOwner),
                a_2.a.a(sk),
                i5.f_2.a.a(
                    x0_2.e(
                        Pair(
                            entry::class,
                            entry.key
                        ),
                        providers
                    )
                )
            ),
            y0.h_2.d(
                -1734941436, c0_2(6, entry), composer
            ),
            composer, 56
        )
    }
}
