/*
 * Wraps a collector so that each value from the upstream flow reaches a DecodingCollector. That
 * collector holds the type info, charset, body buffer and extra value captured at construction.
 * Collecting does no decoding itself: it builds the DecodingCollector, hands it to the upstream
 * flow with the caller's continuation, and then reports either suspension or completion.
 */
package app.codec2;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import fb.h_2;

import n9.f_2;

import content.BodyBuffer;

public final class TextBodyReader implements Flow {
  public final h_2 flow;
  public final f_2 typeInfo;
  public final Charset charset;
  public final BodyBuffer buffer;
  public final Object value;

  public TextBodyReader(h_2 channelFlow, f_2 typeInfo, Charset charset, BodyBuffer bodyBuffer, Object obj) {
    this.flow = channelFlow;
    this.typeInfo = typeInfo;
    this.charset = charset;
    this.buffer = bodyBuffer;
    this.value = obj;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    BodyBuffer buffer = this.buffer;
    Object value = this.value;
    final f_2 typeInfo = this.typeInfo;
    final Charset charset = this.charset;

    // A new DecodingCollector is made for each collect call, so separate collections do not share
    // collector state.
    DecodingCollector decodingCollector = new DecodingCollector(collector, typeInfo, charset, buffer, value);

    Object modName = this.flow.b(decodingCollector, continuation);
    // The COROUTINE_SUSPENDED marker is returned as is so the caller suspends too. Any other
    // result ends collection and is replaced by Unit.
    return modName == CoroutineSingletons.COROUTINE_SUSPENDED ? modName : Unit.INSTANCE;
  }
}
