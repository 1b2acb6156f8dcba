package flow.internal;

import kotlin.coroutines.CoroutineContext;
import flow.Flow;
import channels.BufferOverflow;

/**
 * A Flow that can also yield a reconfigured copy of itself.
 */
public interface ChannelFlowFactory extends Flow {

  /**
   * Returns a flow for the given context, capacity and buffer overflow setting.
   */
  public abstract Flow createOperator(CoroutineContext context,int capacity,BufferOverflow onBufferOverflow);

}
