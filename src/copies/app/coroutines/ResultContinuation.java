/*
 * Continuation object for uc.c_2.C: i records the value it is handed and calls C again with this
 * same instance.
 */
package app.coroutines;

import k6.u_2;

import io.buffer.g_2;

public final class ResultContinuation extends ja.c_2 {
    public u_2 result;
    public g_2 owner;
    public Object controller;
    public int label;

    public ResultContinuation(ha.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object i(Object obj) {
        this.controller = obj;
        // Sets the top (sign) bit of label while keeping its lower bits, so label goes negative
        // after this call.
        this.label |= Integer.MIN_VALUE;
        return uc.c_2.C(null, this);
    }
}
