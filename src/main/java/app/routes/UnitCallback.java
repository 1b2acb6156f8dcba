/*
 * Callback that removes the last entry of a NavBackStack when one exists and returns
 * Unit.INSTANCE.
 */
package app.routes;

import androidx.navigation3.runtime.NavBackStack;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class UnitCallback implements Function0 {
    public final int kind;
    public final NavBackStack target;

    public UnitCallback(NavBackStack target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Both kinds make the same call on target and return Unit.INSTANCE; kind only tells instances
        // apart.
        switch (this.kind) {
            case 0: {
                // On an empty stack removeLastOrNull returns null and leaves the stack unchanged,
                // so repeated calls after the stack is empty do nothing.
                CollectionsKt.removeLastOrNull(this.target);
                return Unit.INSTANCE;
            }
            default: {
                CollectionsKt.removeLastOrNull(this.target);
                return Unit.INSTANCE;
            }
        }
    }
}
