/*
 * Measures and places children stacked along the vertical axis, using a vertical arrangement and a
 * horizontal alignment held as fields. The entry method a unpacks four values from the packed
 * constraints and converts the arrangement's spacing through the self scope. It then passes
 * itself, the children and an empty slot array sized to the child count to q0_2.a. The other
 * overrides answer per-child and arrangement queries, and b builds the result. Equality compares
 * both fields.
 */
package layout

import layout.i_2
import layout.p0_2
import layout.q0_2
import layout.z_2

class ColumnMeasurePolicy(
    @JvmField val verticalArrangement: i_2,
    @JvmField val horizontalAlignment: d1.d_2
) : a2.m0_2, p0_2 {
    override fun a(self: a2.o0_2, measurables: List<*>, constraints: Long): a2.n0_2 {
        return q0_2.a(
            this,
            y2.a_2.i(constraints),
            y2.a_2.j(constraints),
            y2.a_2.g(constraints),
            y2.a_2.h(constraints),
            self.C(verticalArrangement.a()),
            self,
            measurables,
            arrayOfNulls<a2.u0_2>(measurables.size),
            measurables.size
        )
    }
    override fun b(
        children: Array<a2.u0_2?>,
        self: a2.o0_2,
        sizes: IntArray,
        totalSize: Int,
        layoutSize: Int
    ): a2.n0_2 {
        // Builds the result with layoutSize and then totalSize, plus a z_2 holding the children
        // array, this policy, the self scope and the sizes.
        return a2.o0_2.b0(self, layoutSize, totalSize, z_2(children, this, layoutSize, self, sizes))
    }
    override fun c(child: a2.u0_2): Int {
        return child.e
    }
    override fun d(mainAxisSize: Int, crossAxisSize: Int, index: Int, isFirst: Boolean): Long {
        if (isFirst) {
            // Both branches pack 0, index, mainAxisSize and crossAxisSize in that order; isFirst
            // only chooses which packing helper runs.
            return o9.i_2.g0(0, index, mainAxisSize, crossAxisSize)
        } else {
            return y2.b_2.a(0, index, mainAxisSize, crossAxisSize)
        }
    }
        override fun e(child: a2.u0_2): Int {
            return child.d
        }
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is ColumnMeasurePolicy) {
                    if (verticalArrangement == other.verticalArrangement && horizontalAlignment == other.horizontalAlignment) {
                        return true
                    }
                }
                return false
            }
            return true
        }
        override fun f(totalSize: Int, self: a2.o0_2, table: IntArray, sizes: IntArray) {
            verticalArrangement.c(totalSize, self, table, sizes)
        }
        override fun hashCode(): Int {
            return (verticalArrangement.hashCode() * 31) + java.lang.Float.hashCode(horizontalAlignment.a)
        }
        override fun toString(): String {
            return "ColumnMeasurePolicy(verticalArrangement=" +verticalArrangement+ ", horizontalAlignment=" +horizontalAlignment+ ")"
        }
    }
