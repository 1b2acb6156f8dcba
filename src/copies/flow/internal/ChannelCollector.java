/*
 * Collects flow values by sending each one into the channel it was built with.
 */
package flow.internal;

import kotlin.Unit;
import app.coroutine.Continuation;
import app.coroutine.CoroutineSingletons;
import channels.Channel;
import flow.FlowCollector;

public final class ChannelCollector implements FlowCollector {

  public final Channel channel;

  public ChannelCollector(Channel channeli) {
    channel=channeli;
  }

  @Override
  public final Object emit(Object value,Continuation continuation) {
    // When send suspends, its marker is passed back so emit suspends as well; any other result
    // makes emit finish with Unit.
    Object resultt=channel.send(continuation,value);
    if (resultt==CoroutineSingletons.COROUTINE_SUSPENDED)
      return resultt;
    return Unit.INSTANCE;
  }

}
