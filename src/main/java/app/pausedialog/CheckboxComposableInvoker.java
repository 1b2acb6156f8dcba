package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.encoding.ComposeComponents;

/**
 * Restart lambda that calls SettingsDialogContent again with the captured state and lambdas. It uses only the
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
        Composer composer = (Composer) p1;

        // Bit 0 is ORed into the stored mask before adjustment, the same as the other restart
        // lambdas in this package.
        int combinedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        // The four Function0 arguments share a type, so their order against SettingsDialogContent's parameters
        // is not checked by the compiler.
        ComposeComponents.INSTANCE.SettingsDialogContent(
                checked, enabled, interactive, onCheckedChange, label, icon, indicator,
                composer, combinedChanged);

        return Unit.INSTANCE;
    }
}
