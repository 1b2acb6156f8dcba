/*
 * Measures the gap between two z0_2 measurers. Each of the four queries asks both with the same
 * arguments and returns first minus second, clamped at zero, so first 14 and second 10 give 4
 * while 10 and 14 give 0.
 */
package layout

import layout.z0_2

import kotlin.math.max

class DifferenceMeasurer(
    @JvmField val first: z0_2,
    @JvmField val second: z0_2
) : z0_2 {
        override fun a(scope: y2.c_2): Int = max(0, first.a(scope) - second.a(scope))
        override fun b(scope: y2.c_2, direction: y2.l_2): Int = max(0,
        first.b(scope, direction) - second.b(scope, direction))
        override fun c(scope: y2.c_2): Int = max(0, first.c(scope) - second.c(scope))
        override fun d(scope: y2.c_2, direction: y2.l_2): Int = max(0,
        first.d(scope, direction) - second.d(scope, direction))
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DifferenceMeasurer) {
                return false
            }
            return other.first == first && other.second == second
        }
        override fun hashCode(): Int {
            // Order matters: swapping first and second changes both the hash and equality.
            return second.hashCode() + first.hashCode() * 31
        }
        override fun toString(): String {
            return "($first - $second)"
        }
}
