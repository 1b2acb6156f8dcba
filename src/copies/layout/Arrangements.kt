/*
 * Computes main-axis start positions for children from their sizes and writes them into
 * outPositions, which must be at least as long as sizes. Each strategy first sums the sizes to
 * find free space, then walks the array and accumulates a running position. With reverseInput the
 * walk starts at the last index, so the last item receives the smallest position. When content
 * exceeds totalSize the free space is negative, and the positions can start below zero.
 */
package layout

import kotlin.math.roundToInt

object Arrangements {
    val DefaultArrangement = DefaultArrangement()

    val PrefixArrangement = PrefixArrangement()

    val Top = PlacementArrangement(0)

    val Bottom = PlacementArrangement(3)

    val Center = PlacementArrangement(2)

    val SpaceBetween = PlacementArrangement(1)

    /**
     * Starts at half the free space. Example: totalSize 100 with sizes [20,30] gives free space 50
     * and start 25, so positions are [25,55]; reversed, index 1 gets 25 and index 0 gets 55.
     */
    fun placeCentered(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        var contentSize = 0
            for (size in sizes) {
                contentSize += size
            }
        val freeSpace = totalSize - contentSize

        // Kept as a Float so odd free space splits exactly, and rounding happens per item through
        // roundToInt, where a tie such as 25.5 becomes 26.
        var position = freeSpace / 2.0f
        if (reverseInput) {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = position.roundToInt()
                position += sizes[index]

            }
        } else {
            var index = 0
            for (size in sizes) {
                outPositions[index] = position.roundToInt()
                position += size
                index++
            }
        }
    }

    /**
     * Needs no totalSize because items simply stack from 0. Sizes [20,30] give [0,20], or [30,0]
     * when reversed.
     */
    fun placeStartOffsets(
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        var currentPosition = 0
        if (reverseInput) {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = currentPosition
                currentPosition += sizes[index]
            }
        } else {
            var index = 0
            for (size in sizes) {
                outPositions[index] = currentPosition
                currentPosition += size
                index++
            }
        }
    }

    fun placeEnd(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        var contentSize = 0
            for (size in sizes) {
                contentSize += size
            }
        // The first item starts where the remaining content fits flush with the end. Example:
        // totalSize 100 and sizes [20,30] give [50,70].
        var currentPosition = totalSize - contentSize
        if (reverseInput) {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = currentPosition
                currentPosition += sizes[index]
            }
        } else {
            var index = 0
            for (size in sizes) {
                outPositions[index] = currentPosition
                currentPosition += size
                index++
            }
        }
    }

    fun placeSpaceAround(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        var contentSize = 0
        for (size in sizes) {
            contentSize += size
        }
        val availableSpace = (totalSize - contentSize).toFloat()
        // An empty array would otherwise divide by zero. The loop does nothing in that case
        // anyway.
        val spacing = if (sizes.isEmpty()) {
            0f
        } else {
            availableSpace / sizes.size
        }
        // Each item gets an equal share of the free space, with half a share before the first
        // item. Example: totalSize 100 and sizes [20,20] give free 60, spacing 30, start 15, so
        // positions are [15,65].
        var currentPosition = spacing / 2
        if (reverseInput) {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = currentPosition.roundToInt()
                currentPosition += sizes[index] + spacing
            }
        } else {
            var index = 0
            for (size in sizes) {
                outPositions[index] = currentPosition.roundToInt()
                currentPosition += size + spacing
                index++
            }
        }
    }

    fun placeSpaceBetween(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        // Returns early because there is nothing to place.
        if (sizes.size == 0) return

        var contentSize = 0
        for (size in sizes) {
            contentSize += size
        }
        // maxOf keeps a single item from dividing by zero; its whole free space then becomes the
        // spacing. Example: totalSize 100 and sizes [20,20,20] give spacing 20 and positions
        // [0,40,80].
        val spacing = (totalSize - contentSize).toFloat() / maxOf(sizes.size - 1, 1)
        // A lone item sits at 0 normally but is pushed to the end when reversed. Size 20 in 100
        // gives position 80.
        var currentPosition = if (reverseInput && sizes.size == 1) spacing else 0f
        if (reverseInput) {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = currentPosition.roundToInt()
                currentPosition += sizes[index] + spacing
            }
        } else {
            var index = 0
            for (size in sizes) {
                outPositions[index] = currentPosition.roundToInt()
                currentPosition += size + spacing
                index++
            }
        }
    }

    fun placeSpaceEvenly(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        var contentSize = 0
        for (size in sizes) {
            contentSize += size
        }

        val availableSpace = (totalSize - contentSize).toFloat()
        // n items leave n+1 equal gaps, including both edges. Example: totalSize 100 and sizes
        // [20,20] give spacing 20 and positions [20,60]; an empty array only computes free space /
        // 1 and writes nothing.
        val spacing = availableSpace / (sizes.size + 1)
        var currentPosition = spacing
        if (reverseInput) {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = currentPosition.roundToInt()
                currentPosition += sizes[index] + spacing
            }
        } else {
            var index = 0
            for (size in sizes) {
                outPositions[index] = currentPosition.roundToInt()
                currentPosition += size + spacing
                index++
            }
        }
    }
}
