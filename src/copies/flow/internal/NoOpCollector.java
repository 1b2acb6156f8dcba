/*
 * A flow collector that drops every value and finishes each emit at once with Unit, so collection
 * through it never suspends.
 */
package flow.internal;

import kotlin.Unit;
import app.coroutine.Continuation;
import flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {

  public static final NoOpCollector instance=new NoOpCollector();

  @Override
  public final Object emit(Object value,Continuation continuation) {
    return Unit.INSTANCE;
  }

}
