/*
 * Runs one of two steps on animatable: when from and to differ it calls A with from, and otherwise
 * it may launch a new r0_2 toward target.
 */
package app.transition

import cb.z_2
import i5.c_2
import t.m0_2
import t.r0_2
import t.x0_2

class TargetValueAnimation(
    val from: Float,
    val to: Float,
    val animatable: x0_2,
    val target: c_2
) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        if (from != to) {
            animatable.A(
                from,
                animatable.e.getValue()
            )
        }
        if (from == to) {
            val transition = animatable.j
            // Nothing is launched when j is null, or when h and e both already equal target.
            if (transition != null
                && !(animatable.h.getValue() == target && animatable.e.getValue() == target)
            ) {
                m0_2.a(
                    animatable.p,
                    r0_2(
                        animatable,
                        target,
                        transition,
                        null
                    )
                )
            }
        }
    }
}
