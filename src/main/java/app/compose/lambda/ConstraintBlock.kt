package app.compose.lambda

/**
 * kind 0 is startLayout. Any other value behaves like endLayout.
 */
class ConstraintBlock(
    val kind: Int,
) : Function1<d3.a_2, Unit> {

    override fun invoke(scope: d3.a_2) {
        when (kind) {
            0 -> {
                val e = scope.e
                val parent = scope.c
                d3.c_2.a(e, parent.d)
                // Both variants attach scope.d to parent.c with zero margin.
                d3.c_2.b(scope.d, parent.c, 0.0f, 6)
                d3.c_2.b(scope.f, parent.e, 0.0f, 6)
            }
            else -> {
                val d = scope.d
                val parent = scope.c
                d3.c_2.b(d, parent.c, 0.0f, 6)
                // Only the end variant constrains scope.g, and it leaves e and f free.
                d3.c_2.a(scope.g, parent.f)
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
