package app.compose.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Function2 that redraws iconLabelRow with its captured kind and label, forwarding the composer
 * from its first argument.
 */
public final class TextLambda implements Function2 {
    public final String label;
    /**
     * Here kind is passed to iconLabelRow as data and does not choose a branch.
     */
    public final int kind;

    /**
     * The order is label, kind, then selector, while iconLabelRow takes kind before label.
     */
    public TextLambda(String label, int kind, int selector) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int n = RecomposeScopeImplKt.updateChangedFlags(0b00000000000000000000000000000001);
        RewardScreensKt.iconLabelRow(kind, label, composer, n);
        return Unit.INSTANCE;
    }
}
