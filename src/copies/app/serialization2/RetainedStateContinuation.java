package app.serialization2;

import java.util.LinkedHashMap;

/**
 * Continuation frame for n.a_2.d whose fields keep that call's state and resume label between
 * suspensions. On resume, i stores the result and calls n.a_2.d again with its owner and this
 * frame.
 */
public final class RetainedStateContinuation extends ja.c_2 {
    public int state;
    public String pendingKey;
    public ea.b_2 value;
    public Object lastResult;
    public LinkedHashMap resultMap;
    public n.a_2 store;
    public final n.a_2 owner;
    public int label;

    public RetainedStateContinuation(n.a_2 thisRef, ja.a_2 cont) {
        super(cont);
        this.owner = thisRef;
    }

    @Override
    public Object i(Object result) {
        this.lastResult = result;
        // The sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return n.a_2.d(this.owner, null, this);
    }
}
