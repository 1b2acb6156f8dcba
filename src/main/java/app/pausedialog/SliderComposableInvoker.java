package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import d1.n_2;

import ui.SliderComposables;

import runtime.ComposeRuntime;
import q0.r_2;

/**
 * Restart lambda that re-invokes SettingSlider with the captured range, step, state and callback.
 */
public final class SliderComposableInvoker implements Function2 {
    public final int flags;
    public final Function1 onChange;
    public final n_2 valueState;
    public final float rangeStart;
    public final float rangeEnd;
    public final float stepSize;

    public SliderComposableInvoker(int flags, Function1 onChange,
                                   n_2 valueState, float rangeStart, float rangeEnd,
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
        r_2 composer = (r_2) p1;
        // The changed mask passed on is this fixed value, independent of any instance field.
        int combinedChanged = ComposeRuntime.updateChangedFlags(391);

        SliderComposables.SettingSlider(
                flags, onChange, valueState, rangeStart, rangeEnd, stepSize, composer,
                combinedChanged);

        return Unit.INSTANCE;
    }
}
