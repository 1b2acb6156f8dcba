/*
 * Shape that turns a packed size into a rectangle outline, stretched on one axis by a spacing
 * value converted through the density.
 */
package app.layout;

public final class EdgeShape implements k1.h0_2 {
    public static final EdgeShape topEdge = new EdgeShape(0);
    public static final EdgeShape bottomEdge = new EdgeShape(1);

    /**
     * Only 0 selects the vertical stretch; 1, used by bottomEdge, and any other value take the
     * default branch.
     */
    public final int edge;

    public EdgeShape(int edge) {
        this.edge = edge;
    }

    @Override
    public k1.e0_2 a(long size, y2.l_2 layoutDirection, y2.c_2 density) {
        switch (edge) {
            case 0: {
                float extra = density.C(SpacingDefaults.defaultSpacing);
                float left = 0.0f;
                float top = -extra;
                float right = Float.intBitsToFloat((int)(size >> 32));
                float bottom = Float.intBitsToFloat((int)(size & 0xFFFFFFFFL)) + extra;
                return new k1.a0_2(new j1.c_2(left, top, right, bottom));
            }
            default: {
                float extra = density.C(SpacingDefaults.defaultSpacing);
                float left = -extra;
                float top = 0.0f;
                float right = Float.intBitsToFloat((int)(size >> 32)) + extra;
                float bottom = Float.intBitsToFloat((int)(size & 0xFFFFFFFFL));
                return new k1.a0_2(new j1.c_2(left, top, right, bottom));
            }
        }
    }
}
