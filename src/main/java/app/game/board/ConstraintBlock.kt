package app.game.board

import d3.a_2
import d3.b_2
import d3.c_2

/** Constraint lambdas for `constrainAs`, chosen by [caseId]. */
class ConstraintBlock(
    val reference: b_2,
    val caseId: Int
) : (Any) -> Unit {

    /**
     * Values of caseId other than 0 and 1 fall through to the last branch.
     */
    override fun invoke(constrainAs: Any) {
        when (caseId) {
            0 -> {
                // The argument must be an a_2, or the cast throws.
                val constrainAs = constrainAs as a_2
                // Case 0 ties the e and g anchors to the reference and the d and f anchors to it
                // with zero margin.
                c_2.a(
                    constrainAs.e,
                    reference.d
                )
                c_2.a(
                    constrainAs.g,
                    reference.f
                )
                c_2.b(
                    constrainAs.d,
                    reference.c,
                    0f,
                    6
                )
                c_2.b(
                    constrainAs.f,
                    reference.e,
                    0f,
                    6
                )
            }
            1 -> {
                val constrainAs = constrainAs as a_2
                c_2.a(
                    constrainAs.e,
                    reference.d
                )
                c_2.a(
                    constrainAs.g,
                    reference.f
                )
                // Case 1 ties f to the parent with a 24f margin and leaves d unconstrained.
                c_2.b(
                    constrainAs.f,
                    constrainAs.c.e,
                    24f,
                    4
                )
            }
            else -> {
                val constrainAs = constrainAs as a_2
                // Here e follows the reference's f, while d, f and g attach to the parent.
                c_2.a(
                    constrainAs.e,
                    reference.f
                )
                c_2.b(
                    constrainAs.d,
                    constrainAs.c.c,
                    0f,
                    6
                )
                c_2.b(
                    constrainAs.f,
                    constrainAs.c.e,
                    0f,
                    6
                )
                c_2.a(
                    constrainAs.g,
                    constrainAs.c.f
                )
            }
        }
    }
}
