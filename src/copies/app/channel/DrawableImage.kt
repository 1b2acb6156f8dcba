/*
 * Presents a Drawable through m_2. a() and b() come from s6.o_2 applied to the drawable, drawing
 * goes straight to the drawable, c() is always false, and e() is b() * 4 * a().
 */
package app.channel

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableImage(
    @JvmField val drawable: Drawable,
) : m_2 {

    override fun a(): Int = s6.o_2.a(drawable)
    override fun b(): Int = s6.o_2.b(drawable)
    override fun c(): Boolean = false

    override fun d(canvas: Canvas) = drawable.draw(canvas)

    override fun e(): Long {
        // Computed as a Long to avoid Int overflow; e.g. 20 and 10 give 800, and a negative
        // product is clamped to 0.
        val size = s6.o_2.b(drawable) * 4L * s6.o_2.a(drawable)
        return if (size < 0L) 0L else size
    }

    override fun equals(other: Any?) =
        this === other || other is DrawableImage && drawable == other.drawable

    override fun hashCode() = drawable.hashCode() * 31 + false.hashCode()

    override fun toString() = "DrawableImage(drawable=$drawable, shareable=false)"
}
