package flow.internal;

import app.coroutine.Continuation;

/**
 * Base type for checking whether a selection can be made and for getting its continuations.
 */
public abstract class SelectionSupport {

  public abstract Continuation[] selectCompletions(Selection selection);

  public abstract boolean canSelect(Selection selection);

}
