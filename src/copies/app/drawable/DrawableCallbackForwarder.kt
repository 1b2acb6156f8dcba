/*
 * Routes a Drawable's invalidate and scheduling callbacks to one of two targets, picked by kind.
 * With kind 0 the target is a DrawablePainter: an invalidation bumps its counter and refreshes its
 * size state, while scheduling goes through the Handler held by DrawableSizes.lazyPlaceholder. Any
 * other kind casts the target to y5.e_2 and forwards all three calls to its invalidateSelf,
 * scheduleSelf and unscheduleSelf.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import ea.j
import j1.e_2

class DrawableCallbackForwarder(
    val kind: Int,
    val target: Any,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                val drawablePainter = target as DrawablePainter
                val s = drawablePainter.invalidateCount
                // The counter is incremented because DrawablePainter.i reads it on each draw, and
                // the packed size is computed again since the drawable may report a new intrinsic
                // size.
                s.setValue((s.getValue() as Number).toInt() + 1)
                drawablePainter.state.setValue(e_2(
                    DrawableSizes.packedSize(drawablePainter.drawable)))
            }
            else -> (target as y5.e_2).invalidateSelf()
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> {
                ((DrawableSizes.lazyPlaceholder as j).getValue() as Handler).postAtTime(what, `when`)
            }
            else -> (target as y5.e_2).scheduleSelf(what, `when`)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> {
                ((DrawableSizes.lazyPlaceholder as j).getValue() as Handler).removeCallbacks(what)
            }
            else -> (target as y5.e_2).unscheduleSelf(what)
        }
    }
}
