package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import controls.ComposeComponents;

import runtime.ComposeRuntime;
import q0.r_2;

/**
 * Restart lambda that calls ToggleRow again with the captured state and lambdas. It uses only the
 * composer argument.
 */
public final class CheckboxComposableInvoker implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final boolean interactive;
    public final Function0 onCheckedChange;
    public final Function0 label;
    public final Function0 icon;
    public final Function0 indicator;
    public final int changedBits;

    public CheckboxComposableInvoker(
            boolean checked,
            boolean enabled,
            boolean interactive,
            Function0 onCheckedChange,
            Function0 label,
            Function0 icon,
            Function0 indicator,
            int changedBits
    ) {
        this.checked = checked;
        this.enabled = enabled;
        this.interactive = interactive;
        this.onCheckedChange = onCheckedChange;
        this.label = label;
        this.icon = icon;
        this.indicator = indicator;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;

        // Bit 0 is ORed into the stored mask before adjustment, the same as the other restart
        // lambdas in this package.
        int combinedChanged = ComposeRuntime.updateChangedFlags(changedBits | 1);

        // The four Function0 arguments share a type, so their order against ToggleRow's parameters
        // is not checked by the compiler.
        ComposeComponents.ToggleRow(
                checked, enabled, interactive, onCheckedChange, label, icon, indicator,
                composer, combinedChanged);

        return Unit.INSTANCE;
    }
}
