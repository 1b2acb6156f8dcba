package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import d1.n_2;

import ui.CheckboxComposables;

import runtime.ComposeRuntime;
import q0.r_2;

/**
 * One class serves two restart lambdas, and variant picks which one. The content field holds
 * either a modifier or a Function0, depending on the variant.
 */
public final class DualModeComposable implements Function2 {
    public final int variant;
    public final int width;
    public final int height;
    public final Object content;
    public final int changedBits;

    public DualModeComposable(n_2 modifier, int width, int height, int changedBits) {
        this.variant = 0;
        this.content = modifier;
        this.width = width;
        this.height = height;
        this.changedBits = changedBits;
    }

    public DualModeComposable(int width, int height, Function0 content, int changedBits) {
        this.variant = 1;
        this.width = width;
        this.height = height;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The cast below must match the constructor that set variant. Variant 0 holds an n_2 and
        // any other value holds a Function0, or a ClassCastException is thrown.
        if (variant != 0) {
            Function0 content = (Function0) this.content;
            r_2 composer = (r_2) p1;

            int combinedChanged = ComposeRuntime.updateChangedFlags(changedBits | 1);
            CheckboxComposables.CounterAction(width, height, content, composer, combinedChanged);

            return Unit.INSTANCE;
        } else {
            n_2 modifier = (n_2) content;
            r_2 composer = (r_2) p1;

            int combinedChanged = ComposeRuntime.updateChangedFlags(changedBits | 1);
            CheckboxComposables.CounterLabel(modifier, width, height, composer, combinedChanged);

            return Unit.INSTANCE;
        }
    }
}
