/*
 * A channel flow whose collection hands the collector straight to its upstream flow.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import flow.Flow;
import flow.FlowCollector;
import app.coroutine.Continuation;
import app.coroutine.CoroutineSingletons;
import channels.BufferOverflow;

public final class DirectChannelFlow extends ChannelFlow {

  public DirectChannelFlow(Flow flow,CoroutineContext context,int capac,BufferOverflow bufferOverflow) {
    super(flow,context,capac,bufferOverflow);
  }

  @Override
  public final ChannelFlow create(CoroutineContext contexty,int capacity,BufferOverflow overflow) {
    // The copy shares this flow's upstream; only the context, capacity and overflow settings
    // differ.
    return new DirectChannelFlow(flow,contexty,capacity,overflow);
  }

  @Override
  public final Flow upstream() {
    return flow;
  }

  @Override
  public final Object collectTo(FlowCollector collector,Continuation continuation) {
    Object resulty=flow.collect(collector,continuation);
    // A suspension marker is returned unchanged so the caller suspends; any other result becomes
    // Unit.
    if (resulty==CoroutineSingletons.COROUTINE_SUSPENDED)
      return resulty;
    return Unit.INSTANCE;
  }

}
