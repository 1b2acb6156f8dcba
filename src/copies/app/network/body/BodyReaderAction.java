/*
 * When b is called with a collector, it wraps that collector together with the charset, options
 * and channel in a BodyProcessor and hands the result to the stored pipeline's b. kind only
 * selects the BodyProcessor mode: 0 for kind 0, and 1 for every other kind.
 */
package app.network.body;

import io.ktor.utils.io.t_2;

import java.nio.charset.Charset;

import kotlin.Unit;

public final class BodyReaderAction implements fb.e_2 {
    public final Charset charset;
    public final t_2 channel;
    public final int kind;
    public final z9.a_2 options;
    public final fb.h_2 pipeline;

    public BodyReaderAction(fb.h_2 pipeline, Charset charset, z9.a_2 options, t_2 channel, int kind) {
        this.kind = kind;
        this.pipeline = pipeline;
        this.charset = charset;
        this.options = options;
        this.channel = channel;
    }

    @Override
    public final Object b(fb.f_2 collector, ha.a_2 continuation) {
        switch(this.kind) {
            case 0: {
                BodyProcessor processor = new BodyProcessor(collector, this.charset, this.options, this.channel, 0);
                Object result = this.pipeline.b(processor, continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too; any
                // completed result is replaced by Unit.a.
                return result == ia.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            default: {
                BodyProcessor processor = new BodyProcessor(collector, this.charset, this.options, this.channel, 1);
                Object result = this.pipeline.b(processor, continuation);
                return result == ia.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
            }
        }
    }
}
