/*
 * Wraps an Android Bitmap as an Image that takes its size from the bitmap, is always shareable,
 * and draws the bitmap at the canvas origin with no paint.
 */
package app.channel

import android.graphics.Bitmap
import android.graphics.Canvas
import app.graphics.BitmapSizes

class BitmapImage(
    val bitmap: Bitmap,
) : Image {
    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override val isShareable: Boolean
        get() = true

    override val packedSize: Long
        get() =
            BitmapSizes.byteCount(
                bitmap,
            )

    override fun drawTo(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun equals(other: Any?): Boolean = other is BitmapImage && bitmap == other.bitmap

    /**
     * Adds the hash of true, 1231 on the JVM, so the constant shareable flag is mixed in.
     */
    override fun hashCode(): Int = bitmap.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "BitmapImage(bitmap=$bitmap, shareable=$isShareable)"
}
