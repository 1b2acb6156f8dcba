/*
 * A cancellation exception tagged with an integer kind that decides how its stack trace is
 * replaced.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

import util.trace.TraceUtils;

public final class KindedCancellationException extends CancellationException {

  public final int kind;

  public KindedCancellationException(String message,int kindd) {
    super(message);
    kind=kindd;
  }

  @Override
  public final Throwable fillInStackTrace() {
    switch (kind) {
      case 0: {
        setStackTrace(new StackTraceElement[0]);
        return this;
      }
      // Any kind other than 0 takes TraceUtils.emptyTrace instead of a new zero-length array.
      default: {
        setStackTrace(TraceUtils.emptyTrace);
        return this;
      }
    }
  }

}
