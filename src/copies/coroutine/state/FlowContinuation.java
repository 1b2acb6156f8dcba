/*
 * Keeps the state of a suspended StateFlows.runFlow call, together with the flow it works on, so
 * it can be resumed.
 */
package coroutine.state;

import app.coroutine.Continuation;
import app.coroutine2.ContinuationImpl;
import app.types.Producer;

public final class FlowContinuation extends ContinuationImpl {

  public FlowContinuation(Continuation continuation) {
    super(continuation);
  }

  public Object result;

  public int label;

  public Producer flow;

  @Override
  public final Object invokeSuspend(Object result) {
    // Sets the sign bit of label before runFlow is re-entered with only this object.
    this.result=result;
    this.label|=Integer.MIN_VALUE;
    return StateFlows.runFlow(null,null,null,null,null,null,null,this);
  }

}
