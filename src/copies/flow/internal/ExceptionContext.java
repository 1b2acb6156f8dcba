/*
 * A coroutine context that carries a throwable next to another context and forwards each context
 * operation to that context.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

  public final CoroutineContext context;

  public final Throwable exception;

  public ExceptionContext(Throwable exceptionn,CoroutineContext contextt) {
    context=contextt;
    exception=exceptionn;
  }

  @Override
  public final Object fold(Object initial,Function2 operation) {
    return context.fold(initial,operation);
  }

  @Override
  public final CoroutineContext minusKey(CoroutineContext.Key key) {
    // minusKey and plus build their results from the wrapped context, not from this wrapper.
    return context.minusKey(key);
  }

  @Override
  public final CoroutineContext.Element get(CoroutineContext.Key key) {
    return context.get(key);
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    // The parameter shadows the field, so this.context here is the wrapped context that the
    // argument is added to.
    return this.context.plus(context);
  }

}
