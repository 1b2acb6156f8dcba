/*
 * Offers one shared continuation with the empty coroutine context, for calls that need a
 * continuation but have no use for its result.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.coroutine.Continuation;

/**
 * Continuation with an empty context that ignores every result.
 */
public final class EmptyContinuation implements Continuation {

  /**
   * The class holds no state, so this single instance can be reused.
   */
  public static final EmptyContinuation instance=new EmptyContinuation();

  public static final EmptyCoroutineContext emptyContext=EmptyCoroutineContext.INSTANCE;

  @Override
  public final CoroutineContext getContext() {
    return emptyContext;
  }

  @Override
  public final void resumeWith(Object overflow) {
    return;
  }

}
