/*
 * Two-argument suspend lambda with two kinds whose bodies are identical. invoke uses e to build a
 * fresh instance bound to the same channel, stores the first argument in element, and runs i on it
 * at once. i returns true unless element is null and $channel.e() is false.
 */
package app.network.body;

import io.ktor.utils.io.t_2;

import k6.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelReadyCheck extends ja.i_2 implements Function2 {
    public final t_2 $channel;
    public Object element;
    public final int kind;

    public ChannelReadyCheck(t_2 channel, ha.a_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.$channel = channel;
    }

    @Override
    public final ha.a_2 e(ha.a_2 continuation, Object value) {
        switch(this.kind) {
            case 0: {
                ChannelReadyCheck check = new ChannelReadyCheck(this.$channel, continuation, 0);
                check.element = value;
                return check;
            }
            default: {
                ChannelReadyCheck check = new ChannelReadyCheck(this.$channel, continuation, 1);
                check.element = value;
                return check;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch(this.kind) {
            case 0: {
                // Runs the body on the new instance with Unit.a as the resume value, so the boxed
                // boolean comes back directly.
                return ((ChannelReadyCheck)this.e((ha.a_2) continuation, value)).i(Unit.a);
            }
            default: {
                return ((ChannelReadyCheck)this.e((ha.a_2) continuation, value)).i(Unit.a);
            }
        }
    }

    @Override
    public final Object i(Object result) {
        switch(this.kind) {
            case 0: {
                Object current = this.element;
                ia.a_2 suspended = ia.a_2.COROUTINE_SUSPENDED;
                // g_2.P is applied to the resume result before element and the channel are
                // checked.
                g_2.P(result);
                // For example, a non-null element returns true whatever the channel reports, and a
                // null element returns what $channel.e() returns.
                if(current == null && !this.$channel.e()) {
                    return false;
                }
                return true;
            }
            default: {
                Object current = this.element;
                ia.a_2 suspended = ia.a_2.COROUTINE_SUSPENDED;
                g_2.P(result);
                if(current == null && !this.$channel.e()) {
                    return false;
                }
                return true;
            }
        }
    }
}
