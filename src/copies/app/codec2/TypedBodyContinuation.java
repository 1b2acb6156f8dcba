/*
 * Keeps BodyReader.serialize's suspended state: charset, type info, a value and the body buffer.
 * Resuming records the result, sets the resumption bit and calls serialize again with this
 * continuation.
 */
package app.codec2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.Charset;

import n9.f_2;

import content.BodyBuffer;

public final class TypedBodyContinuation extends ContinuationImpl {
  public Charset charset;
  public f_2 typeInfo;
  public Object value;
  public BodyBuffer buffer;
  public Object result;
  public int labelBits;
  public final BodyReader owner;

  public TypedBodyContinuation(BodyReader bodyReader, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    this.owner = bodyReader;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.labelBits |= Integer.MIN_VALUE;
    // The four leading arguments are null; serialize gets its inputs back through this
    // continuation's fields.
    return owner.serialize(null, null, null, null, this);
  }
}
