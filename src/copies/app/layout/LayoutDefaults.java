/*
 * Static initializer sets defaultFlag to 0 and makes two calls whose results are discarded.
 */
package app.layout;

public abstract class LayoutDefaults {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        k1.e0_2.c(4284900966L);
        androidx.compose.foundation.layout.a_2.a(3, 0.0F);
    }
}
