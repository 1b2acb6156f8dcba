/*
 * Function1 that returns its argument's toString(). The three shared instances differ only in
 * kind, and every kind takes the same path, so any of them can stand in for another.
 */
package app.routes;

import kotlin.jvm.functions.Function1;

public final class ToStringMapper implements Function1 {

    public static final ToStringMapper stringFirst;

    public static final ToStringMapper stringSecond;

    public static final ToStringMapper stringThird;

    public final int kind;

    static {
        stringFirst = new ToStringMapper(0);
        stringSecond = new ToStringMapper(1);
        stringThird = new ToStringMapper(2);
    }

    public ToStringMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null argument throws NullPointerException in every kind, because toString is
                // called without a check.
                return obj.toString();
            case 1:
                return obj.toString();
            default:
                return obj.toString();
        }
    }
}
