package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.SliderComposables;

/**
 * Restart lambda that re-invokes LevelCarousel with the captured highest level, callback, modifier
 * and the three sizes.
 */
public final class SliderComposableInvoker implements Function2 {
    public final int highestLevelUnlocked;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final float itemSpacing;
    public final float spacing;
    public final float padding;

    public SliderComposableInvoker(int highestLevelUnlocked, Function1 onSelect,
                                   Modifier modifier, float itemSpacing, float spacing,
                                   float padding, int changedBits) {
        this.highestLevelUnlocked = highestLevelUnlocked;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.itemSpacing = itemSpacing;
        this.spacing = spacing;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The changed mask passed on is this fixed value, independent of any instance field.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(391);

        SliderComposables.INSTANCE.LevelCarousel(
                highestLevelUnlocked, onSelect, modifier, itemSpacing, spacing, padding, composer,
                combinedChanged);

        return Unit.INSTANCE;
    }
}
