/*
 * Keeps the suspended state of SwitchingFlowCollector.collect as its result and label bits.
 * Resuming records the result, sets the resumption bit and calls collect again with this
 * continuation.
 */
package app.pausedialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.transition.SwitchingFlowCollector;

public final class ResultContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int labelBits;

    public ResultContinuation(
            SwitchingFlowCollector switchingFlowCollector,
            Continuation continuation
    ) {
        super(continuation);
        this.owner = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // The collector argument is null, so collect has only this continuation and its stored
        // result to go on.
        return this.owner.collect(null, this);
    }
}
