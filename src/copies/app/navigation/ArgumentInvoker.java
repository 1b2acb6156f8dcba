/*
 * Packages a StateHolder, an enabled flag and two Function0 values so they can be passed around as
 * a two-argument composable lambda. When invoke runs, it casts the stored fields back, takes the
 * composer from its first argument and calls k6.g_2.i with them and a fixed flags value.
 */
package app.navigation;

import d1.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import q0.r_2;

/**
 * The constructor used fixes kind: 0 holds a StateHolder.
 */
public final class ArgumentInvoker implements Function2 {

    public final int kind;
    public final Object argument;
    public final Object subject;
    public final boolean enabled;
    public final Function0 callback;

    /**
     * Only kind 0 is set here; action is kept in argument, and flags is not stored.
     */
    public ArgumentInvoker(StateHolder stateHolder, boolean enabled, Function0 callback, Function0 action, int flags) {
        this.kind = 0;
        this.subject = stateHolder;
        this.enabled = enabled;
        this.callback = callback;
        this.argument = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The switch has only a default branch, so this path runs whatever kind holds.
        switch (kind) {
            default:
                // subject and argument carry different types per kind, so their casts must match
                // the constructor that set kind.
                StateHolder component = (StateHolder) this.subject;
                Function0 action = (Function0) this.argument;
                r_2 composer = (r_2) composerArg;
                ((Integer) changedArg).getClass();
                // The flags come from the constant 1, not from changedArg. Kind 1 passes 55 and
                // kind 2 passes 1.
                int changed = q0.b_2.A(1);
                k6.g_2.i(component, this.enabled, this.callback, action, composer, changed);
                return Unit.a;
        }
    }
}
