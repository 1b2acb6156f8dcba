/*
 * Two-mode coroutine body acting on the scroller's F field as a single slot. Kind 0 fills the slot
 * with a new y.f_2 only when it is empty; any other kind wraps the stored y.f_2 in a y.g_2 and
 * empties the slot. In both modes, when scroller.v_3 is non-null, an a6.t_2 built from v_3 and the
 * new object is handed to cb.c0_2.s on scroller.c0(). invoke goes through e to get a fresh
 * instance and runs i on it.
 */
package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScrollLambda extends ja.i_2 implements Function2 {
    public final v.n_2 scroller;
    /**
     * Copied into every instance e creates, so a lambda keeps its mode for life.
     */
    public final int kind;

    public ScrollLambda(v.n_2 scroller, ha.a_2 $completion, int kind) {
        super(2, $completion);
        this.kind = kind;
        this.scroller = scroller;
    }

    @Override
    public ha.a_2 e(ha.a_2 $completion, Object value) {
        switch (kind) {
            case 0: {
                return new ScrollLambda(scroller, $completion, 0);
            }
            default: {
                return new ScrollLambda(scroller, $completion, 1);
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The scope is cast only for its type check; e receives it but never reads it.
        cb.z_2 scope = (cb.z_2) p1;
        ha.a_2 completion = (ha.a_2) p2;
        switch (kind) {
            case 0: {
                return ((ScrollLambda) e(completion, scope)).i(Unit.INSTANCE);
            }
            default: {
                return ((ScrollLambda) e(completion, scope)).i(Unit.INSTANCE);
            }
        }
    }

    @Override
    public Object i(Object result) {
        ia.a_2 state = ia.a_2.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0: {
                k6.g_2.P(result);
                // While scroller.F is set, repeated kind-0 runs do nothing, so at most one y.f_2
                // is held.
                if (scroller.F == null) {
                    y.f_2 predecessor = new y.f_2();
                    y.i_2 other = scroller.v_3;
                    if (other != null) {
                        cb.c0_2.s(scroller.c0(), null, new a6.t_2(other, predecessor, null, 17), 3);
                    }
                    // F is set even when v_3 is null, so a later kind-1 run still finds and clears
                    // it.
                    scroller.F = predecessor;
                }
                return Unit.INSTANCE;
            }
            default: {
                k6.g_2.P(result);
                y.f_2 pair = scroller.F;
                if (pair != null) {
                    y.g_2 unpair = new y.g_2(pair);
                    y.i_2 other = scroller.v_3;
                    if (other != null) {
                        cb.c0_2.s(scroller.c0(), null, new a6.t_2(other, unpair, null, 18), 3);
                    }
                    // Clearing F lets the next kind-0 run create a new y.f_2.
                    scroller.F = null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
