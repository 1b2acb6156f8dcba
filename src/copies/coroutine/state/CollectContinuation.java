/*
 * Keeps the state of a suspended StateFlows.collectAll call so that call can be resumed.
 */
package coroutine.state;

import java.util.Iterator;
import java.util.List;

import app.coroutine.Continuation;
import app.coroutine2.ContinuationImpl;
import app.http.RequestBuilder;
import app.types.TypeInfo;

public final class CollectContinuation extends ContinuationImpl {

  public CollectContinuation(Continuation continuation) {
    super(continuation);
  }

  public Object result;

  public int label;

  public RequestBuilder source;

  public TypeInfo collector;

  public List items;

  public Iterator iterator;

  public Object element;

  public Cursor current;

  @Override
  public final Object invokeSuspend(Object result) {
    // Records the resumed value and sets the sign bit of label, leaving its lower bits as they
    // were, before collectAll is re-entered with only this object.
    this.result=result;
    this.label|=Integer.MIN_VALUE;
    return StateFlows.collectAll(null,null,null,null,null,this);
  }

}
