package app.pausedialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import menu.ToggleComposables;

import runtime.ComposeRuntime;
import q0.r_2;

/**
 * Restart lambda that calls TogglePanel again with all captured flags and content lambdas. It uses
 * only the composer argument.
 */
public final class ToggleComposableInvoker implements Function2 {
    public final boolean selected;
    public final boolean enabled;
    public final boolean hovered;
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final Function0 labelContent;
    public final Function0 iconContent;
    public final Function0 backgroundContent;
    public final Function0 overlayContent;
    public final int changedBits;

    public ToggleComposableInvoker(
            boolean selected,
            boolean enabled,
            boolean hovered,
            Function0 leadingContent,
            Function0 trailingContent,
            Function0 labelContent,
            Function0 iconContent,
            Function0 backgroundContent,
            Function0 overlayContent,
            int changedBits
    ) {
        this.selected = selected;
        this.enabled = enabled;
        this.hovered = hovered;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.labelContent = labelContent;
        this.iconContent = iconContent;
        this.backgroundContent = backgroundContent;
        this.overlayContent = overlayContent;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;

        // Bit 0 is ORed into the stored mask before adjustment, matching the other restart
        // lambdas.
        int combinedChanged = ComposeRuntime.updateChangedFlags(changedBits | 1);

        // The argument order must match the TogglePanel parameter order. Every Function0 argument
        // here has the same type, so a swap still compiles.
        ToggleComposables.TogglePanel(selected, enabled, hovered, leadingContent, trailingContent,
                labelContent, iconContent, backgroundContent, overlayContent, composer,
                combinedChanged);

        return Unit.INSTANCE;
    }
}
