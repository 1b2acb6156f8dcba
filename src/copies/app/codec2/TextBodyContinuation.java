/*
 * Keeps BodyReader.deserialize's suspended state: charset, reader, body buffer and channel.
 * Resuming records the result, sets the resumption bit and calls deserialize again with this
 * continuation.
 */
package app.codec2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.ktor.utils.io.t_2;

import java.nio.charset.Charset;

import ob.a_2;

import content.BodyBuffer;

public final class TextBodyContinuation extends ContinuationImpl {
  public Charset charset;
  public a_2 reader;
  public BodyBuffer buffer;
  public t_2 channel;

  public Object result;
  public int labelBits;
  public final BodyReader owner;

  public TextBodyContinuation(BodyReader bodyReader, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    this.owner = bodyReader;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.labelBits |= Integer.MIN_VALUE;
    // All three leading arguments are null; the only input passed is this continuation, with its
    // saved fields and result.
    return owner.deserialize(null, null, null, this);
  }
}
