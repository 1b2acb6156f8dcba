/*
 * Lays out a horizontally snapping carousel of levels inside a box with constraints. Side padding
 * lets each item be centred, an index is derived from the list state and item width by
 * ClosestItemIndex, and a LaunchedEffect passes each new value of that index to onSelect through
 * ScrollToSelectedItem. The item at that index is drawn enlarged and fully opaque, while the
 * others return to normal size at 0.6 alpha, and both changes are animated.
 */
package app.pausedialog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.util.SliderComposables

/**
 * Implements a composable function type that takes the scope as its parameter, so an instance can
 * serve directly as the content lambda.
 */
class ConstrainedRowContent(
    val itemWidth: Dp,
    val listState: LazyListState,
    val onSelect: (LevelData) -> Unit,
    val items: List<LevelData>,
    val spacing: Dp,
    val separatorWidth: Dp,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override operator fun invoke(constraints: BoxWithConstraintsScope) {
        val width = constraints.maxWidth
        val density = LocalDensity.current

        // Padding of half the width minus half an item lets the first and last items reach the
        // centre; for example, a maxWidth of 360dp and an itemWidth of 80dp give 140dp on each
        // side.
        val contentPadding = PaddingValues(
            horizontal = (width / 2) - (itemWidth / 2),
        )

        val itemWidthPx = with(density) {
            itemWidth.toPx()
        }
        // This remember has no keys, so the derived state keeps the listState and itemWidthPx
        // captured in the first composition even if they change later.
        val selectedIndex = remember {
            derivedStateOf(
                ClosestItemIndex(
                    listState,
                    itemWidthPx,
                ),
            )
        }

        // The effect restarts only when listState or onSelect changes; items is not a key, so the
        // collector keeps the list it started with until one of those two changes.
        LaunchedEffect(listState, onSelect) {
            ScrollToSelectedItem(
                listState,
                selectedIndex,
                onSelect,
                items,
            )
        }

        // Snapping aligns each lazy item's centre with the viewport centre, and it is rebuilt only
        // when listState changes.
        val snapInfo = remember(listState) {
            SnapLayoutInfoProvider(listState, SnapPosition.Center)
        }

        val decay = rememberSplineBasedDecay<Float>()

        // A fling first decays along a spline and then settles on the snap target with a spring of
        // stiffness 400; the behaviour is rebuilt when the snap info, decay or density changes.
        val flingBehavior = remember(snapInfo, decay, density) {
            val snapAnimationSpec = spring<Float>(
                stiffness = 400f,
            )
            snapFlingBehavior(
                snapInfo,
                decay,
                snapAnimationSpec,
            )
        }

        LazyRow(
            Modifier
                .fillMaxSize(1f),
            state = listState,
            contentPadding = contentPadding,
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = flingBehavior,
        ) {
            // Each lazy item holds the level and, for every item but the last, its trailing
            // spacers and separator, so the last item is narrower than the others.
            items(items.size) { index ->
                val item = items[index]
                // Reading selectedIndex here makes the item recompose whenever the derived index
                // changes, and only the item whose index matches it counts as selected.
                val isSelected = index == selectedIndex.value

                // With no animationSpec given, both the scale and the alpha below move to their
                // new target with the default spring.
                val scale by animateFloatAsState(
                    targetValue = if (isSelected) 1.2f else 1f,
                    label = "scale",
                )

                val alpha by animateFloatAsState(
                    targetValue = if (isSelected) 1f else 0.6f,
                    label = "alpha",
                )

                Row(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .then(Modifier.alpha(alpha)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // scale is applied after width, so the item's layout width stays itemWidth.
                    // The enlarged item draws over its neighbours without moving them.
                    SliderComposables.LevelItem(
                        level = item,
                        modifier = Modifier
                            .width(itemWidth)
                            .then(Modifier.scale(scale)),
                    )

                    // Every item except the last is followed by a separator
                    if (index < items.size - 1) {
                        // After each item except the last, this adds spacing, a separator of width
                        // separatorWidth, then spacing again.
                        Spacer(Modifier.width(spacing))
                        SliderComposables.ItemSeparator(
                            Modifier
                                .width(separatorWidth),
                        )
                        Spacer(Modifier.width(spacing))
                    }
                }
            }
        }
    }
}
