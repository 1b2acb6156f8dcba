/*
 * Links all four edges of the constrained element to the matching parent edges, which centres it
 * in the parent. As an object, one instance serves every caller.
 */
package app.game.board

import androidx.constraintlayout.compose.ConstrainScope

/** Constraint lambda for `constrainAs`. */
object TargetConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
