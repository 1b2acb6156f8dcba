/*
 * When collected, runs a TransformBlock built from this flow and the collector inside
 * coroutineScope; copies keep the same upstream and transform.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import app.compose.ComposableFunction3;
import app.coroutine.Continuation;
import app.coroutine.CoroutineSingletons;
import app.coroutine2.SuspendTransform;
import app.scope.CoroutineUtils;
import channels.BufferOverflow;
import flow.Flow;
import flow.FlowCollector;

public final class TransformFlow extends ChannelFlow {

  public final SuspendTransform function;

  public TransformFlow(ComposableFunction3 function,Flow flow,CoroutineContext context,int capac,BufferOverflow bufferOverflow) {
    super(flow,context,capac,bufferOverflow);
    // The ComposableFunction3 argument must also be a SuspendTransform, otherwise this cast throws
    // ClassCastException.
    this.function=(SuspendTransform) function;
  }

  @Override
  public final ChannelFlow create(CoroutineContext contextt,int capacity,BufferOverflow onBufferOverflow) {
    // Cast back so the copy can go through the same constructor.
    return new TransformFlow((ComposableFunction3) this.function,flow,contextt,capacity,onBufferOverflow);
  }

  @Override
  public final Object collectTo(FlowCollector collector,Continuation continuation) {
    Object resultt=CoroutineUtils.coroutineScope(new TransformBlock(this,collector,null),continuation);
    // A suspension marker from coroutineScope is returned unchanged; any other result becomes
    // Unit.
    if (resultt==CoroutineSingletons.COROUTINE_SUSPENDED)
      return resultt;
    return Unit.INSTANCE;
  }

}
