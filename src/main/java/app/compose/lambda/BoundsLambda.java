package app.compose.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Function2 that redraws one of two reward dialogs with the captured day, enabled flag and two
 * callbacks, forwarding the composer from its first argument. The int kind, fixed at construction,
 * picks the dialog on every call. The fields are final, so each redraw uses the same captured
 * values, and changed values need a new instance.
 */
public final class BoundsLambda implements Function2 {
    public final int day;
    public final boolean enabled;
    public final Function0 onClaim;
    public final Function0 onDismiss;
    /**
     * 0 selects claimDialog; every other value selects rewardDialog.
     */
    public final int kind;

    public BoundsLambda(int day, boolean enabled, Function0 onClaim, Function0 onDismiss, int selector, int kind) {
        this.kind = kind;
        this.day = day;
        this.enabled = enabled;
        this.onClaim = onClaim;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // The same fixed flag value goes through updateChangedFlags in both branches, so
                // it never depends on the call.
                int n = RecomposeScopeImplKt.updateChangedFlags(0b00000000000000000000110000000001);
                RewardScreensKt.claimDialog(day, enabled, onClaim, onDismiss, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(0b00000000000000000000110000000001);
                RewardScreensKt.rewardDialog(day, enabled, onClaim, onDismiss, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
