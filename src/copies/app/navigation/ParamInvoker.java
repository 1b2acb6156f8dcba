/*
 * Function2 that repeats a call to k6.g_2.j with arguments captured at construction. Only the
 * first call argument, cast to r_2, comes from the caller.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import q0.r_2;

public final class ParamInvoker implements Function2 {
    public final boolean otherEnabled;
    public final Function0 fourthAction;
    public final boolean enabled;
    public final StateHolder state;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int changedFlags;

    public ParamInvoker(StateHolder stateHolder, boolean enabled, Function0 firstAction, Function0 secondAction, boolean otherEnabled, Function0 thirdAction, Function0 fourthAction, int changedFlags) {
        this.state = stateHolder;
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.otherEnabled = otherEnabled;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        r_2 composer = (r_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on come from the stored word with its lowest bit forced on. For
        // example, a changedFlags of 6 becomes 7 before it goes to q0.b_2.A.
        int changed = q0.b_2.A(this.changedFlags | 1);
        // The fields are passed in the same order the constructor took them, which differs from
        // their declaration order.
        k6.g_2.j(this.state, this.enabled, this.firstAction, this.secondAction, this.otherEnabled, this.thirdAction, this.fourthAction, composer, changed);
        return Unit.a;
    }
}
