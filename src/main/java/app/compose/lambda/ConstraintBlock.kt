package app.compose.lambda

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

/**
 * kind 0 is startLayout. Any other value behaves like endLayout.
 */
class ConstraintBlock(
    val kind: Int,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                // Both variants attach scope.start to parent.start with zero margin.
                scope.start.linkTo(parent.start, 0.dp)
                scope.end.linkTo(parent.end, 0.dp)
            }
            else -> {
                val parent = scope.parent
                scope.start.linkTo(parent.start, 0.dp)
                // Only the end variant constrains scope.bottom, and it leaves top and end free.
                scope.bottom.linkTo(parent.bottom)
            }
        }
    }

    companion object {
        @JvmField
        val startLayout = ConstraintBlock(0)

        @JvmField
        val endLayout = ConstraintBlock(1)
    }
}
