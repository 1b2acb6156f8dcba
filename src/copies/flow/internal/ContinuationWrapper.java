/*
 * Wraps a continuation so it runs under a different coroutine context, while results still go to
 * the wrapped continuation.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import app.coroutine.Continuation;
import app.coroutine2.StackFrame;

public final class ContinuationWrapper implements Continuation,StackFrame {

  public final Continuation delegate;

  public final CoroutineContext context;

  public ContinuationWrapper(Continuation delegatee,CoroutineContext contextt) {
    delegate=delegatee;
    context=contextt;
  }

  @Override
  public final StackFrame getCallerFrame() {
    Continuation wrapped=delegate;
    // Reports the wrapped continuation as the caller frame only when it is itself a stack frame;
    // otherwise there is no caller frame.
    if (wrapped instanceof StackFrame) return (StackFrame) wrapped;
    return null;
  }

  @Override
  public final CoroutineContext getContext() {
    return context;
  }

  @Override
  public final void resumeWith(Object result) {
    delegate.resumeWith(result);
  }

}
