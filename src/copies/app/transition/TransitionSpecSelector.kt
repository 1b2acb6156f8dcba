/*
 * Chooses the transition spec for one step: a spec stored in entry.f() under the branch's own name
 * wins if it is a matching function that returns non-null, and otherwise the default passed in is
 * used.
 */
package app.transition

import i5.c_2
import app.animation.p_2
import app.animation.v_2

class TransitionSpecSelector(
    val predictivePop: Boolean,
    val entry: c_2,
    val swipeEdge: Int,
    val predictivePopSpec: (p_2, Int) -> v_2,
    val pop: Boolean,
    val popSpec: (p_2) -> v_2,
    val transitionSpec: (p_2) -> v_2
) : (p_2) -> v_2 {
    override fun invoke(state: p_2): v_2 {
        // predictivePop is checked before pop, and only that branch receives swipeEdge.
        return if (predictivePop) {
            (entry.f()["predictivePopTransitionSpec"]
                    as? ((p_2, Int) -> v_2?))
                ?.invoke(state, swipeEdge)
                ?: predictivePopSpec(state, swipeEdge)
        } else if (pop) {
            (entry.f()["popTransitionSpec"]
                    as? ((p_2) -> v_2?))
                ?.invoke(state)
                ?: popSpec(state)
        } else {
            (entry.f()["transitionSpec"]
                    as? ((p_2) -> v_2?))
                ?.invoke(state)
                ?: transitionSpec(state)
        }
    }
}
