/*
 * Casts the incoming receiver to z_2 and passes it with helper to r_2.b.a. Every caseId takes this
 * same path, and a receiver of any other type throws ClassCastException.
 */
package app.game.board

import d3.p_2
import d3.r_2
import j2.z_2

class SemanticsBlock(
    val helper: p_2,
    val caseId: Int
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        when (caseId) {
            0 -> {
                val receiver = receiver as z_2
                r_2.b.a(receiver, helper)
            }

            else -> {
                val receiver = receiver as z_2
                r_2.b.a(receiver, helper)
            }
        }
    }
}
