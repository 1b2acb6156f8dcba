package app.game.board

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constraint lambdas for `constrainAs`, chosen by [caseId]. */
class ConstraintBlock(
    val reference: ConstrainedLayoutReference,
    val caseId: Int
) : (ConstrainScope) -> Unit {

    /**
     * Values of caseId other than 0 and 1 fall through to the last branch.
     */
    override fun invoke(scope: ConstrainScope) {
        when (caseId) {
            0 -> {
                // Case 0 ties the top and bottom anchors to the reference and the start and end
                // anchors to it with zero margin.
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
                scope.start.linkTo(reference.start)
                scope.end.linkTo(reference.end)
            }
            1 -> {
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
                // Case 1 ties end to the parent with a 24dp margin and leaves start unconstrained.
                scope.end.linkTo(scope.parent.end, 24.dp)
            }
            else -> {
                // Here top follows the reference's bottom, while start, end and bottom attach to the
                // parent.
                scope.top.linkTo(reference.bottom)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
                scope.bottom.linkTo(scope.parent.bottom)
            }
        }
    }
}
