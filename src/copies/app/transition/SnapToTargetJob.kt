/*
 * One suspend job class holds three coroutine bodies, chosen by kind, and owner, progress and
 * holder mean different things for each kind. Kinds 0 and 1 hand progress and holder to a call on
 * owner; any other kind loops, each pass giving a new e_2 to a call on the coroutine context.
 */
package app.transition

import app.coroutine.t_2
import cb.c0_2
import cb.z_2
import app.transition.e_2
import kotlin.coroutines.coroutineContext
import t.c_2
import t.g1_2
import t.j
import t.o1_2
import t.x0_2

class SnapToTargetJob(
    val owner: Any?,
    val progress: Float,
    val holder: Any?,
    val kind: Int
) : suspend (z_2) -> Unit {
    /**
     * Selects the looping form through kind 2.
     */
    constructor(transition: o1_2) : this(null, 0f, transition, 2)

    override suspend fun invoke(scope: z_2) {
        when (kind) {
            0 -> {
                (owner as x0_2)
                    .A(progress, holder as i5.c_2)
            }

            1 -> {
                val animatable =
                    (owner as t_2).c as c_2

                animatable.c(progress, holder as j)
            }

            else -> {
                // The scale is read once before the loop, so every pass reuses the same value.
                val durationScale = g1_2.f(scope.b())
                while (c0_2.p(scope)) {
                    q0.b_2.p(coroutineContext).F(
                        e_2(
                            durationScale,
                            1,
                            holder as o1_2
                        )
                    )
                }
            }
        }
    }
}
