package flow.internal;

import java.util.concurrent.CancellationException;

import flow.FlowCollector;

/**
 * Cancellation signalling that no more flow elements are needed.
 */
public final class AbortFlowException extends CancellationException {

  /**
   * Transient, so serialization leaves the collector out.
   */
  public final transient Object collector;

  public AbortFlowException(FlowCollector collector) {
    super("Flow was aborted, no more elements needed");
    this.collector=collector;
  }

  /**
   * Stack trace is not recorded.
   */
  @Override
  public final Throwable fillInStackTrace() {
    // An empty trace keeps creating this exception cheap, since it signals an early stop rather
    // than an error.
    setStackTrace(new StackTraceElement[0]);
    return this;
  }

}
