/*
 * Supplies the platform scroll friction and a t.t_2 cached in the composition, which is built from
 * the current density.
 */
package app.animation;

import android.view.ViewConfiguration;

import d2.q1_2;

public abstract class AnimationDefaults {
    public static final float SCROLL_FRICTION;

    static {
        SCROLL_FRICTION = ViewConfiguration.getScrollFriction();
    }

    public static final t.t_2 rememberTransitionState(q0.r_2 composer) {
        y2.c_2 density = (y2.c_2)composer.j(q1_2.h);
        boolean changed = composer.c(density.m());
        Object cached = composer.L();
        // A new object is built and stored only when composer.c reports a changed density value or
        // the cached slot equals q0.n_2.a; otherwise the object from composer.L() is reused.
        if(changed || cached == q0.n_2.a) {
            m5.d_2 flingSpec = new m5.d_2(density);
            cached = new t.t_2(flingSpec);
            composer.j0(cached);
        }
        return (t.t_2)cached;
    }
}
