/*
 * Base for coroutines that may only run with an empty coroutine context.
 */
package app.coroutine2;

import app.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspensionScope extends CoroutineBase {
    public RestrictedSuspensionScope(Continuation continuation) {
        super(continuation);
        // A null continuation is accepted. Any other continuation must already carry
        // EmptyCoroutineContext, because getContext always reports that context.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
