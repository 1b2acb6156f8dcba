/*
 * Composable restart lambda with two modes, chosen by the constructor used. Variant 0 keeps a
 * Modifier and runs CounterLabel, and variant 1 keeps a click callback and runs CounterAction.
 * Both pass the icon resource, count and adjusted changed bits with the Composer given as the
 * first argument.
 */
package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.home.HomeScreenKt;

public final class DualModeComposable implements Function2 {
    public final int variant;
    public final int iconRes;
    public final int count;
    /**
     * Holds a Modifier when variant is 0 and a Function0 when variant is 1. Its type is set only
     * by the constructor used.
     */
    public final Object content;
    public final int changedBits;

    /**
     * The Modifier comes first here, while the other constructor takes the callback third. That
     * order of parameters is what tells the two constructors apart.
     */
    public DualModeComposable(Modifier modifier, int iconRes, int count, int changedBits) {
        this.variant = 0;
        this.content = modifier;
        this.iconRes = iconRes;
        this.count = count;
        this.changedBits = changedBits;
    }

    public DualModeComposable(int iconRes, int count, Function0 onClick, int changedBits) {
        this.variant = 1;
        this.iconRes = iconRes;
        this.count = count;
        this.content = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The cast below must match the constructor that set variant. Variant 0 holds a Modifier and
        // any other value holds a Function0, or a ClassCastException is thrown.
        if (variant != 0) {
            Function0 onClick = (Function0) this.content;
            Composer composer = (Composer) p1;

            // The low bit is set before conversion, for example 4 becomes 5. The same adjustment
            // is made in the other branch.
            int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
            HomeScreenKt.CounterAction(iconRes, count, onClick, composer, combinedChanged);

            return Unit.INSTANCE;
        } else {
            Modifier modifier = (Modifier) content;
            Composer composer = (Composer) p1;

            int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
            HomeScreenKt.CounterLabel(modifier, iconRes, count, composer, combinedChanged);

            return Unit.INSTANCE;
        }
    }
}
