package layout

import app.layout.MeasureScope
import app.unit.Density
import app.unit.Dimension
import app.unit.LayoutDirection
import kotlin.math.min

/**
 * Lays children out with a fixed gap, keeps every child inside totalSize, and then shifts the
 * whole group by an amount chosen by the arrangement function. The function receives the leftover
 * space and the layout direction, and returns an offset in pixels.
 */
class SpacedAligned(
    override val spacing: Float,
    val arrangement: Function2<Int, LayoutDirection, Int>
) : SpacedArrangement, Arrangement {

    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // With nothing to place, outPositions is left untouched.
        if (sizes.size == 0) return

        val spacePx = density.roundToPx(spacing)
        var minContainerSize = 0

        // For right-to-left layouts the walk starts from the last index, so the last item receives
        // position 0.
        if (layoutDirection == LayoutDirection.Rtl) {
            var current = 0
            var indexLast = 0
            for (index in sizes.indices.reversed()) {
                val size = sizes[index]
                // Each position is clamped so its item ends by totalSize, and the gap after it
                // shrinks to whatever room is left. Example: totalSize 100, spacePx 10 and sizes
                // [60,60] give positions [0,40] and final gap 0, so the items overlap rather than
                // overflow.
                outPositions[index] = min(current, totalSize - size)
                indexLast = min(spacePx, totalSize - outPositions[index] - size)
                current = outPositions[index] + size + indexLast
            }
            // Occupied size without the spacing after the last element
            minContainerSize = current - indexLast
        } else {
            var current = 0
            var indexLast = 0
            for (index in sizes.indices) {
                val size = sizes[index]
                outPositions[index] = min(current, totalSize - size)
                indexLast = min(spacePx, totalSize - outPositions[index] - size)
                current = outPositions[index] + size + indexLast
            }
            minContainerSize = current - indexLast
        }

        // Leftover space exists only when the items fit with room to spare. Example: totalSize
        // 100, spacePx 10 and sizes [20,30] give occupied 60 and remaining 40; if the arrangement
        // returns 20, positions become [20,50].
        if (minContainerSize < totalSize) {
            val remaining = totalSize - minContainerSize
            val extraPadding = arrangement.invoke(remaining, layoutDirection)
            // Apply the calculated offset across all elements
            for (index in outPositions.indices) {
                outPositions[index] += extraPadding
            }
        }
    }

    override fun arrangeLtr(
        totalSize: Int,
        measureScope: MeasureScope,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        // Delegates to arrange with the direction fixed to left-to-right, passing the measure
        // scope as the density.
        arrange(measureScope, totalSize, sizes, LayoutDirection.Ltr, outPositions)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedAligned) return false

        // Spacing is compared through Dimension.isEqual rather than with ==.
        if (!Dimension.isEqual(this.spacing, other.spacing)) return false
        return this.arrangement == other.arrangement
    }

    override fun hashCode(): Int {
        var result = spacing.hashCode()
        // The hash folds spacing, a constant true flag and the arrangement function together,
        // consistent with equals depending only on spacing and arrangement.
        result = LayoutMath.hashBoolean(result * 31, 31, true)
        result += arrangement.hashCode()
        return result
    }

    override fun toString(): String {
        return "Arrangement#spacedAligned(${Dimension.describe(spacing)}, $arrangement)"
    }
}
