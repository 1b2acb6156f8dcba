/*
 * Runs one of four single-argument bodies chosen by kind. Kind 0 returns a new snapshot built with
 * a freshly reserved id. Kinds 1 to 3 call into the target and return Unit, as does any other
 * kind.
 */
package app.dispatch

import cb.d1_2
import java.util.concurrent.CancellationException

/**
 * Merged single-argument lambdas; [kind] selects the body run by [invoke].
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Creates a read-only snapshot under the next snapshot id
            0 -> {
                val parent = p1 as b1.m_2
                // Reading and bumping the shared counter under the b1.p_2.c lock means two
                // concurrent calls never get the same id.
                val id = synchronized(b1.p_2.c) {
                    val current = b1.p_2.e
                    b1.p_2.e = current + 1
                    current
                }
                return b1.g_2(id, parent, target as Function1<Any?, Any?>)
            }
            1 -> (target as cb.l0).a()
            2 -> {
                // A null throwable cancels nothing; otherwise only its message is carried into the
                // CancellationException.
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    (target as d1_2).x(CancellationException(throwable.message))
                }
            }
            3 -> (target as ac.r_2).c()
        }
        return Unit
    }
}
