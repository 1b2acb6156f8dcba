/*
 * Keeps the suspended state of BodyProcessor.emit, meaning the collector, a count, the last result
 * and label bits. Resuming stores the result and calls emit again with this continuation.
 */
package app.codec2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

import app.network.body.BodyProcessor;

public final class StreamContinuation extends ContinuationImpl {
  public FlowCollector collector;
  public int count;
  public Object result;
  public int labelBits;
  public final BodyProcessor owner;

  public StreamContinuation(BodyProcessor bodyProcessor, Continuation continuation) {
    super(continuation);
    this.owner = bodyProcessor;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks the next emit call as a resumption; emit gets null for its value
    // and this object as its continuation.
    this.labelBits |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
