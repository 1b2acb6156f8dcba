/*
 * Saves the input, label and locals of a suspended ChainStep.process call.
 */
package flow.internal;

import app.coroutine.Continuation;
import app.coroutine2.ContinuationImpl;

/**
 * Continuation state for resuming {@link ChainStep#process}.
 */
public final class ChainedCollector extends ContinuationImpl {

  public final ChainStep delegate;

  public Object input;

  public int label;

  public ChainedCollector(ChainStep s,Continuation continuation) {
    super(continuation);
    delegate=s;
  }

  public ChainStep source;

  public Object state;

  @Override
  public final Object invokeSuspend(Object input) {
    this.input=input;
    // Sets the sign bit of label, leaving its lower bits, then calls back into the same ChainStep
    // that was given to the constructor.
    this.label|=Integer.MIN_VALUE;
    return delegate.process(null,this);
  }

}
