/*
 * Holds a fixed list and map and, when invoked with a child argument, forwards that argument with
 * both of them to helper.e. Both caseId branches make the identical call, so caseId never changes
 * the result.
 */
package app.game.board

import a2.t0_2
import d3.p_2

/** Placement lambda that hands the measured children to [helper]. */
class ScopeAction(
    val helper: p_2,
    val items: List<Any>,
    val map: LinkedHashMap<Any, Any>,
    val caseId: Int
) : (t0_2) -> Unit {

    override fun invoke(layoutChild: t0_2) {
        when (caseId) {
            0 -> {
                helper.e(
                    layoutChild,
                    items,
                    map
                )
            }

            else -> {
                helper.e(
                    layoutChild,
                    items,
                    map
                )
            }
        }
    }
}
