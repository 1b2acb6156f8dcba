package app.codec2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Suspension state for DecodingCollector.emit, which keeps its collector and count here.
 */
public final class ChannelContinuation extends ContinuationImpl {
  public FlowCollector collector;
  public int count;
  public Object result;
  public int labelBits;

  public final DecodingCollector owner;

  public ChannelContinuation(DecodingCollector decodingCollector, Continuation continuation) {
    super(continuation);
    this.owner = decodingCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks a resumption. emit gets a null value, so its state must come from these
    // fields.
    this.labelBits |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
