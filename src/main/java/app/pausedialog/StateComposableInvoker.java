/*
 * Restart lambda that captures a modifier, an icon resource, a count, a click callback and the
 * caller's changed bits. Invoking it with a Composer calls CounterButton again with those values.
 */
package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.home.HomeScreenKt;

public final class StateComposableInvoker implements Function2 {
    public final Modifier modifier;
    public final int iconRes;
    public final int count;
    public final Function0 onClick;
    public final int changedBits;

    public StateComposableInvoker(
            Modifier modifier,
            int iconRes,
            int count,
            Function0 onClick,
            int changedBits
    ) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.count = count;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The low bit is set on the captured bits before conversion. Example: 2 becomes 3, and an
        // odd value stays unchanged.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        HomeScreenKt.CounterButton(
                modifier, iconRes, count, onClick, composer, combinedChanged);

        return Unit.INSTANCE;
    }
}
