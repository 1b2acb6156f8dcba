package app.routes;

import kotlin.Unit;
import kotlin.collections.i0_2;
import kotlin.jvm.functions.Function0;

public final class UnitCallback implements Function0 {
    public final int kind;
    public final g5.j target;

    public UnitCallback(g5.j target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Both kinds make the same call on target and return Unit.a; kind only tells instances
        // apart.
        switch (this.kind) {
            case 0: {
                i0_2.r(this.target);
                return Unit.a;
            }
            default: {
                i0_2.r(this.target);
                return Unit.a;
            }
        }
    }
}
