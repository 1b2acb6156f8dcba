/*
 * Adapts an Android Drawable to a painter, forwarding draw, alpha, color filter and layout
 * direction calls to the drawable. The size returned by h is read from state, which starts from
 * DrawableSizes.packedSize and is updated by a kind-0 DrawableCallbackForwarder on each
 * invalidation. Calling a attaches the callback, makes the drawable visible and starts it if it is
 * Animatable. Calling e, also reached through d, undoes this by stopping, hiding and detaching the
 * callback, so invalidations reach the painter only between a and e.
 */
package app.drawable

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import ea.k
import ea.m_2
import ea.u_2
import j1.e_2
import k1.n_2
import k1.q_2
import m1.d_2
import q0.c2_2
import y2.l_2

class DrawablePainter(
    val drawable: Drawable,
) : p1.b_2(), c2_2 {

    /** Incremented on each [Drawable.Callback.invalidateDrawable]. */
    val invalidateCount = q0.b_2.q(0)
    val state = q0.b_2.q(e_2(
        DrawableSizes.packedSize(drawable)))
    val callback: u_2 = k.b(a6.c_2(27, this))

    init {
        val i = drawable.intrinsicWidth
        val i2 = drawable.intrinsicHeight
        // Bounds are set only when both intrinsic sizes are known; a drawable that reports -1
        // keeps its current bounds until i sets them from the draw size.
        if (i >= 0 && i2 >= 0) {
            drawable.setBounds(0, 0, i, i2)
        }
    }

    override fun a() {
        drawable.setCallback(callback.getValue() as Drawable.Callback)
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun b(alpha: Float): Boolean {
        drawable.setAlpha(xa.k.c(ta.c_2.b(alpha * 255), 0, 255))
        return true
    }

    override fun c(colorFilter: n_2?): Boolean {
        drawable.setColorFilter(if (colorFilter == null) null else colorFilter.a)
        return true
    }

    override fun d() {
        e()
    }

    override fun e() {
        val drawable1 = drawable
        if (drawable1 is Animatable) drawable1.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun f(layoutDirection: l_2) {
        val drawable = drawable
        // Only ordinals 0 and 1 are mapped to a native direction; any other ordinal throws m_2.
        val nativeLayoutDirection = when (layoutDirection.ordinal) {
            0 -> 0
            1 -> 1
            else -> throw m_2(0)
        }
        drawable.setLayoutDirection(nativeLayoutDirection)
    }

    override fun h(): Long {
        return (state.getValue() as e_2).a
    }

    override fun i(scope: d_2) {
        val canvas: q_2 = scope.t().r()
        // Reading the counter makes this draw observe drawable invalidations.
        (invalidateCount.getValue() as Number).toInt()
        // canvas.k here is paired with canvas.h in the finally block, so the second call runs even
        // when draw throws.
        try {
            canvas.k()
            val sdkInt = Build.VERSION.SDK_INT
            // On API 28 to 30 an AnimatedImageDrawable keeps its bounds, and canvas.a gets the
            // draw size divided by the h() size on each axis instead; for example, a 200 by 100
            // area with a 100 by 50 image passes 2 and 2.
            if (sdkInt >= 28 && sdkInt < 31 && drawable is AnimatedImageDrawable) {
                canvas.a(
                    e_2.d(scope.v()) / e_2.d(h()),
                    e_2.b(scope.v()) / e_2.b(h()))
            } else {
                drawable.setBounds(0, 0,
                    ta.c_2.b(e_2.d(scope.v())),
                    ta.c_2.b(e_2.b(scope.v())))
            }
            drawable.draw(k1.d_2.a(canvas))
        } finally {
            canvas.h()
        }
    }

}
