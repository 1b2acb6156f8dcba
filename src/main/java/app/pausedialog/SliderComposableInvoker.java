/*
 * Captures the highest unlocked level, the selection callback, the modifier and three float sizes.
 * Invoking it with a Composer passes all of them to LevelCarousel along with the flags computed in
 * invoke; the second argument is ignored.
 */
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
    public final float itemWidth;
    public final float spacing;
    public final float separatorWidth;

    public SliderComposableInvoker(int highestLevelUnlocked, Function1 onSelect,
                                   Modifier modifier, float itemWidth, float spacing,
                                   float separatorWidth, int changedBits) {
        this.highestLevelUnlocked = highestLevelUnlocked;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.itemWidth = itemWidth;
        this.spacing = spacing;
        this.separatorWidth = separatorWidth;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The flags come only from the constant 391 and not from any field, so every instance
        // passes the same value.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(391);

        SliderComposables.INSTANCE.LevelCarousel(
                highestLevelUnlocked, onSelect, modifier, itemWidth, spacing, separatorWidth, composer,
                combinedChanged);

        return Unit.INSTANCE;
    }
}
