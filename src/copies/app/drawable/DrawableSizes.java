/*
 * Packs a drawable's intrinsic width and height as two floats in one long, with the width in the
 * high 32 bits and the height in the low 32 bits.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import app.game.board.DefaultValueSupplier;
import ea.k;
import ea.l_2;

public abstract class DrawableSizes {
    public static final long packedSize(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Both halves hold NaN when the drawable has no intrinsic size.
        if (w < 0 || h < 0) return 9205357640488583168L;
        // Example: a 24 by 48 drawable gives 0x41C00000 shifted up 32 bits, OR'd with 0x42400000;
        // the mask stops a sign-extended low int from touching the high half.
        return (long)Float.floatToRawIntBits((float)w) << 32 | Float.floatToRawIntBits((float)h) & 0xFFFFFFFFL;
    }

    public static final Object lazyPlaceholder = k.a(l_2.NONE, new DefaultValueSupplier(9));
}
