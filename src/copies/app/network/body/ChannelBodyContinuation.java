/*
 * Suspension frame for ob.e_2.L that holds the channel and options between resumptions. On resume,
 * i stores the result, sets the sign bit of state, and re-enters L with null arguments and this
 * frame.
 */
package app.network.body;

import io.ktor.utils.io.t_2;

public final class ChannelBodyContinuation extends ja.c_2 {
    public t_2 channel;
    public z9.a_2 options;
    public Object result;
    public int state;

    public ChannelBodyContinuation(ha.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return ob.e_2.L(null, null, null, null, this);
    }
}
