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
    public final int flags;
    public final Function1 onChange;
    public final Modifier valueState;
    public final float rangeStart;
    public final float rangeEnd;
    public final float stepSize;

    public SliderComposableInvoker(int flags, Function1 onChange,
                                   Modifier valueState, float rangeStart, float rangeEnd,
                                   float stepSize, int changedBits) {
        this.flags = flags;
        this.onChange = onChange;
        this.valueState = valueState;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.stepSize = stepSize;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The changed mask passed on is this fixed value, independent of any instance field.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(391);

        SliderComposables.INSTANCE.LevelCarousel(
                flags, onChange, valueState, rangeStart, rangeEnd, stepSize, composer,
                combinedChanged);

        return Unit.INSTANCE;
    }
}
