/*
 * Coroutine dispatcher that sends its L, M and N calls either to k0_2.b or to the wrapped
 * delegate, choosing on each call by reading the atomic field i, which starts at 1.
 */
package ui.painter;

import cb.k0_2;
import cb.v_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public final class SwitchableDispatcher extends v_2 {

    /**
     * The updater finds the field named i by reflection, so that field must stay a volatile int
     * with that name.
     */
    public static final AtomicIntegerFieldUpdater<SwitchableDispatcher> stateUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SwitchableDispatcher.class, "i");

    public final v_2 delegate;

    // While 1, work goes to k0_2.b instead of the delegate
    public volatile int i;


    public SwitchableDispatcher(v_2 delegate) {
        this.delegate = delegate;
        this.i = 1;
    }

    @Override
    public final void L(CoroutineContext context, Runnable runnable) {
        currentDelegate().L(context, runnable);
    }

    @Override
    public final boolean M(CoroutineContext context) {
        return currentDelegate().M(context);
    }

    @Override
    public final v_2 N(int index) {
        return currentDelegate().N(index);
    }

    public final v_2 currentDelegate() {
        return stateUpdater.get(this) == 1 ? k0_2.b : delegate;
    }

    @Override
    public final String toString() {
        return "DeferredDispatchCoroutineDispatcher(delegate=" + delegate + ")";
    }
}
