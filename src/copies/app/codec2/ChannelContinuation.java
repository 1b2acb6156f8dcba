package app.codec2;

import kotlin.ResultKt;
import kotlin.Unit;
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
    // The sign bit marks a resumption. The upstream emit is emit's last step, so resuming ends
    // emit: a failure is rethrown, anything else completes it.
    this.labelBits |= Integer.MIN_VALUE;
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }
}
