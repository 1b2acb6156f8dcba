package app.layout;

public final class RegionContinuation extends ja.c_2 {
    public Object result;
    public final v.j owner;
    public int label;
    public long offset;

    public RegionContinuation(v.j thisRef, ja.c_2 cont) {
        super(cont);
        this.owner = thisRef;
    }

    @Override
    public Object i(Object result) {
        this.result = result;
        // The sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters b with placeholder arguments; the saved state is read from this continuation.
        return this.owner.b(0L, null, this);
    }
}
