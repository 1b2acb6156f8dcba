/*
 * Subclass of k5.d_2 that sends the inherited value d to the dispatch callback from each of its
 * five overridden hooks. In a, b and e the callback runs first and a replaceable Function0 runs
 * after it. The action fields are public and non-final, so callers may swap the DefaultAction
 * instances set in the constructor.
 */
package app.navigation;

import app.actions.DefaultAction;
import app.dispatch.DispatchLambda;

import kotlin.jvm.functions.Function0;

public final class ActionHandler extends k5.d_2 {
    public final DispatchLambda callback;
    public Function0 onPopAction;
    public Function0 onPrimaryAction;
    public Function0 onReplaceAction;
    public Function0 onSecondaryAction;

    public ActionHandler(k5.f_2 config, DispatchLambda dispatchLambda) {
        super(config, false, 0);
        this.callback = dispatchLambda;
        // Each default is a DefaultAction built with its own number, from 25 to 28.
        this.onSecondaryAction = new DefaultAction(25);
        this.onPrimaryAction = new DefaultAction(26);
        this.onPopAction = new DefaultAction(27);
        this.onReplaceAction = new DefaultAction(28);
    }


    @Override // k5.d_2
    public final void c(k5.b_2 event) {
        this.callback.invoke(d);
    }

    @Override // k5.d_2
    public final void d(k5.b_2 event) {
        this.callback.invoke(d);
    }

    @Override // k5.d_2
    public final void a() {
        this.callback.invoke(d);
        // Runs only after the callback has returned, so the dispatch always sees d before the pop
        // action.
        this.onPopAction.invoke();
    }

    @Override // k5.d_2
    public final void b() {
        this.callback.invoke(d);
        this.onReplaceAction.invoke();
    }

    @Override // k5.d_2
    public final void e() {
        this.callback.invoke(d);
        this.onSecondaryAction.invoke();
    }
}
