/*
 * Answers one of three questions about a transition state, chosen by checkKind; kinds 0 and 1
 * return a Boolean, and any other kind returns b().
 */
package app.transition

import app.dispatch.p_2
import q0.p2_2
import t.o1_2

class AnimationStateCheck(
    val transitionState: o1_2,
    val checkKind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        if (checkKind == 0)
            return (p_2.t(
                transitionState.g.e,
                transitionState.g
            ) as p2_2).c != Long.MIN_VALUE
        // Kind 1 is false only when all three conditions hold at once.
        if (checkKind == 1)
            return !(transitionState.d.getValue() == transitionState.a.k()
                    && (p_2.t(transitionState.g.e, transitionState.g) as p2_2).c == Long.MIN_VALUE
                    && !(transitionState.h.getValue() as Boolean))
        return transitionState.b()
    }
}
