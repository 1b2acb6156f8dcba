/*
 * Insets a child layout by padding held in observable state. updateState reads a PaddingValues
 * from the local scope and replaces both states with values derived from it and from the
 * constructor padding. Until updateState runs, both states hold the constructor padding. measure
 * reads paddingState, so a change made by updateState affects the next measurement. Equality and
 * hashing use only the constructor padding.
 */
package layout

import app.compose.ComposeRuntime
import app.compose.ObservableState
import app.layout.LayoutModifier
import app.layout.Measurable
import app.layout.MeasureResult
import app.local.LocalScope
import app.modifier.LocalProvider
import app.node.NodeMeasureScope
import app.unit.Constraints

class PaddingModifier(paddingValues2: PaddingValues) : LayoutModifier, LocalProvider {
    val paddingValues: PaddingValues = paddingValues2

    val paddingState: ObservableState =
        ComposeRuntime.mutableStateOf(paddingValues)

    val insetsState: ObservableState =
        ComposeRuntime.mutableStateOf(paddingValues)

    override fun updateState(
        localScope: LocalScope
    ) {
        // The cast fails if the local scope holds no PaddingValues under cachedModifier.
        val modifier =
            localScope.get(LayoutCompose.cachedModifier) as PaddingValues
        // paddingState combines the constructor padding with the cached value through
        // DifferenceMeasurer, while insetsState combines the same two values in the opposite
        // argument order.
        this.paddingState.value = DifferenceMeasurer(this.paddingValues, modifier)
        this.insetsState.value = InsetsPaddingValues(modifier, paddingValues)
    }

    override fun measure(
        measureScope: NodeMeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        val paddingValues2 = paddingState.value as PaddingValues

        // Left and right are resolved against the layout direction; paddingStart2 holds the top
        // padding and paddingEnd2 the bottom.
        val paddingStart =
            paddingValues2.calculateLeftPadding(measureScope, measureScope.layoutDirection)
        val paddingStart2 = paddingValues2.calculateTopPadding(measureScope)
        val paddingEnd =
            paddingValues2.calculateRightPadding(measureScope, measureScope.layoutDirection)
        val paddingEnd2 = paddingValues2.calculateBottomPadding(measureScope)

        val horizontalPadding = paddingEnd + paddingStart
        val verticalPadding = paddingEnd2 + paddingStart2

        // The child is measured with the constraints shrunk by the total padding on each axis,
        // leaving room for the insets.
        val placeable = measurable.measure(
            Constraints.offsetBy(
                -horizontalPadding,
                -verticalPadding,
                constraints
            )
        )

        // The padding is added back and the result is clamped to the incoming constraints.
        // Example: left 8, right 8, top 4 and bottom 4 with a 100x50 child give 116x58 before
        // clamping.
        val nextWidth = Constraints.constrainWidth(
            placeable.width + horizontalPadding,
            constraints
        )
        val nextHeight = Constraints.constrainHeight(
            placeable.height + verticalPadding,
            constraints
        )

        // The child is placed offset by the left and top padding inside the padded box.
        val internalPlacement = PaddingPlacement(
            placeable,
            paddingStart,
            paddingStart2
        )
        return measureScope.layout(nextWidth, nextHeight, internalPlacement)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaddingModifier) return false
        // Two modifiers built from equal padding are equal even if their observable states differ.
        return other.paddingValues == this.paddingValues
    }

    override fun hashCode(): Int {
        return this.paddingValues.hashCode()
    }
}
