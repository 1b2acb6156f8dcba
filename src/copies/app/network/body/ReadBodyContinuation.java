/*
 * Suspension frame for BodyProcessor.c that holds buffer and offset between resumptions. On resume
 * it stores the result, sets the sign bit of state, and calls owner.c with a null first argument
 * and this frame.
 */
package app.network.body;

public final class ReadBodyContinuation extends ja.c_2 {
    public Object result;
    public int state;
    public fb.f_2 buffer;
    public int offset;
    public final BodyProcessor owner;

    public ReadBodyContinuation(BodyProcessor owner, ha.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.c(null, this);
    }
}
