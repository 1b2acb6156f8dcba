/*
 * Provides composable entry points for a box layout. alignedBox resolves the alignment, caches a
 * u_2 content lambda keyed on the measure policy and emits the layout through g1_2.c. It also
 * registers a v_2 so the same call can run again with its original arguments. emptyBox emits a
 * node with policy, locals and modifier but no content, and toSides copies insets into a j0_2.
 */
package layout

import layout.c1_2
import layout.j0_2
import layout.p_2
import layout.q_2
import layout.u_2
import layout.v_2

import a2.g1_2

import c2.k2_2

import q0.q1_2
import q0.v1_2

abstract class LayoutCompose {
    companion object {
        @JvmField
        val defaultLocal: b2.f_2 = b2.f_2(c1_2(0))

        // Lays out the content with the given alignment, falling back to the default alignment
        @JvmStatic
        fun alignedBox(
            modifier: d1.n_2,
            alignment: d1.f_2,
            content: y0.b_2,
            composer: q0.r_2,
            changed: Int,
            defaults: Int
        ) {
            composer.a0(380139498)
            // Bit value 4 marks a changed modifier and 2 an unchanged one; the caller's bits are
            // merged in.
            var dirty = (if (composer.f(modifier)) 4 else 2) or changed
            val alignmentDefault = defaults and 2
            // Bit 2 of defaults means the alignment argument was not supplied, so d1.c_2.d is used
            // below.
            if (alignmentDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(alignment)) 32 else 16)
            }
            val flags = dirty or 0x180
            val resolved: d1.f_2
            if (composer.Q(flags and 1, (flags and 0x493) != 1170)) {
                resolved = if (alignmentDefault != 0) d1.c_2.d else alignment
                val policy: a2.m0_2 = q_2.d(resolved, false)
                val policyChanged = composer.f(policy)
                var cached = composer.L()
                // A new u_2 is built and stored with j0 only when the policy changed or nothing is
                // cached yet (the q0.n_2.a marker); otherwise the stored lambda is reused.
                if (policyChanged || cached === q0.n_2.a) {
                    cached = u_2(0, policy, content)
                    composer.j0(cached)
                }
                g1_2.c(modifier, cached as Function2<*, *, *>, composer, flags and 0xe, 0)
            } else {
                composer.T()
                resolved = alignment
            }
            val scope: v1_2? = composer.s()
            if (scope != null) {
                // The original changed and defaults values are captured, not the computed flags.
                scope.d = v_2(modifier, resolved, content, changed, defaults)
            }
        }

        // Emits a layout node without content
        @JvmStatic
        fun emptyBox(modifier: d1.n_2, composer: q0.r_2) {
            val policy = p_2.c
            val hashCode = composer.T.hashCode()
            val materialized = uc.c_2.x(modifier, composer)
            val locals: q1_2 = composer.l()
            val factory = c2.i_2.b
            val applier: k2_2 = composer.a
            composer.c0()
            // S chooses k(factory) over m0(); the three w calls below run in either case.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            q0.b_2.w(policy, c2.i_2.e, composer)
            q0.b_2.w(locals, c2.i_2.d, composer)
            q0.b_2.w(materialized, c2.i_2.c, composer)
            val setHash: c2.h_2 = c2.i_2.f
            // The hash is written only when S is set or the stored value differs from it.
            if (composer.S || composer.L() != hashCode) {
                LayoutMath.recompose(hashCode, composer, hashCode, setHash)
            }
            composer.q(true)
        }

        @JvmStatic
        fun toSides(insets: v3.b_2): j0_2 {
            return j0_2(insets.a, insets.b, insets.c, insets.d)
        }
    }

    abstract fun align(size: Int, layoutDirection: y2.l_2): Int
}
