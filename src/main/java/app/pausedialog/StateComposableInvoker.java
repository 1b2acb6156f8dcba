package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.home.HomeScreenKt;

/**
 * Restart lambda that calls CounterButton again with the same captured arguments. Only the first
 * argument, the composer, is used.
 */
public final class StateComposableInvoker implements Function2 {
    public final Modifier state;
    public final int flagsLow;
    public final int flagsHigh;
    public final Function0 content;
    public final int changedBits;

    public StateComposableInvoker(
            Modifier state,
            int flagsLow,
            int flagsHigh,
            Function0 content,
            int changedBits
    ) {
        this.state = state;
        this.flagsLow = flagsLow;
        this.flagsHigh = flagsHigh;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 is ORed in before the flags are adjusted, as for every re-invocation from this
        // restart lambda.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        HomeScreenKt.CounterButton(
                state, flagsLow, flagsHigh, content, composer, combinedChanged);

        return Unit.INSTANCE;
    }
}
