package app.game.board

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constraint lambdas for `constrainAs`, chosen by [caseId]. */
class ConstraintBlock(
    val reference: ConstrainedLayoutReference,
    val caseId: Int
) : (Any) -> Unit {

    /**
     * Values of caseId other than 0 and 1 fall through to the last branch.
     */
    override fun invoke(constrainAs: Any) {
        when (caseId) {
            0 -> {
                // The argument must be a ConstrainScope, or the cast throws.
                val constrainAs = constrainAs as ConstrainScope
                // Case 0 ties the top and bottom anchors to the reference and the start and end
                // anchors to it with zero margin.
                constrainAs.top.linkTo(reference.top)
                constrainAs.bottom.linkTo(reference.bottom)
                constrainAs.start.linkTo(reference.start)
                constrainAs.end.linkTo(reference.end)
            }
            1 -> {
                val constrainAs = constrainAs as ConstrainScope
                constrainAs.top.linkTo(reference.top)
                constrainAs.bottom.linkTo(reference.bottom)
                // Case 1 ties end to the parent with a 24dp margin and leaves start unconstrained.
                constrainAs.end.linkTo(constrainAs.parent.end, 24.dp)
            }
            else -> {
                val constrainAs = constrainAs as ConstrainScope
                // Here top follows the reference's bottom, while start, end and bottom attach to the
                // parent.
                constrainAs.top.linkTo(reference.bottom)
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
            }
        }
    }
}
