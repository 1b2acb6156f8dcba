/*
 * Unwraps state values before passing them on: with kind 2, only a c_2 state reaches upstream, as
 * its b value, and every other state ends in an exception. With any other kind, values are dropped
 * without reaching upstream.
 */
package app.transition

import fb.f_2
import m4.c_2
import m4.k0_2
import m4.n0_2
import m4.o0_2
import m4.t0_2
import m4.u0_2

class SwitchingFlowCollector(
    val upstream: f_2<Any?>,
    val kind: Int
) : f_2<Any?> {
    override suspend fun c(value: Any?) {
        when (kind) {
            2 -> {
                // An error state rethrows its stored cause. States other than c are treated as
                // impossible here.
                when (val it = value as t0_2) {
                    is o0_2 -> throw it.b
                    is c_2 -> upstream.c(it.b)
                    is k0_2, is u0_2, is n0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            }
        }
    }
}
