package app.game.board

import d3.a_2
import d3.c_2

/** Constraint lambda for `constrainAs`. */
object TargetConstraints : (a_2) -> Unit {
    /**
     * Ties the scope's anchors to its parent's anchors, with the last two set at zero margin.
     */
    override fun invoke(scope: a_2) {
        c_2.a(
            scope.e,
            scope.c.d
        )
        c_2.a(
            scope.g,
            scope.c.f
        )
        c_2.b(
            scope.d,
            scope.c.c,
            0f,
            6
        )
        c_2.b(
            scope.f,
            scope.c.e,
            0f,
            6
        )
    }
}
