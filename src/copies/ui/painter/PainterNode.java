/*
 * Measures and draws content held in painterState, sizing it from the painter's intrinsic size,
 * the incoming constraints and the scale policy. Sizes are packed into one long with the width's
 * float bits in the high 32 and the height's in the low 32, and a sentinel long marks a painter
 * with no intrinsic size. d adjusts the constraints through scaledSize before measuring the single
 * child. p runs scaledSize on the draw area, aligns the result and draws between paired canvas
 * calls. The lifecycle hooks hand the node's coroutine scope to painterState and forward the other
 * hooks to it.
 */
package ui.painter;

import a2.g1_2;
import a2.l0;
import a2.l_2;
import a2.n0_2;
import a2.o0_2;
import a2.u0_2;

import ac.x_2;

import b6.h_2;
import b6.i_2;
import b6.n_2;

import c2.a0_2;
import c2.e2_2;
import c2.p_2;
import c2.t0_2;

import d1.m_2;

import j2.z_2;

import xa.k;

public final class PainterNode extends m_2 implements p_2, a0_2, e2_2 {
    public d1.f_2 alignment;
    public l_2 scale;
    public float alpha;
    public boolean clipToBounds;
    public n_2 sizeObserver;
    public final i_2 painterState;


    public PainterNode(i_2 painterState, d1.f_2 alignment, l_2 scale, n_2 sizeObserver) {
        this.alignment = alignment;
        this.scale = scale;
        this.alpha = 1.0f;
        this.clipToBounds = true;
        this.sizeObserver = sizeObserver;
        this.painterState = painterState;
    }


    @Override
    public final void Y(z_2 drawScope) {
    }


    @Override
    public final n0_2 d(t0_2 measureScope, l0 measurable, long constraints) {
        // When set, the observer receives each constraints value before any measuring starts.
        n_2 observer = this.sizeObserver;
        if (observer != null) {
            observer.g(constraints);
        }

        boolean hasFixedWidth = y2.a_2.f(constraints);
        boolean hasFixedHeight = y2.a_2.e(constraints);
        long effectiveConstraints;

        // Only when both y2.a_2.f and y2.a_2.e hold do the constraints pass through untouched;
        // otherwise they are rebuilt from the painter's size.
        if (!hasFixedWidth || !hasFixedHeight) {
            boolean useIntrinsicWidth = y2.a_2.d(constraints) && y2.a_2.c(constraints);
            i_2 painterState = this.painterState;
            long intrinsicSize = painterState.h();
            // Two packed NaN floats: the painter has no intrinsic size
            long packedOffsetNaN = 9205357640488583168L;

            if (intrinsicSize != packedOffsetNaN) {
                float targetWidth, targetHeight;

                // With useIntrinsicWidth and either fixed flag, the target is y2.a_2.h and g;
                // otherwise each finite intrinsic dimension is clamped by k.b between j and h
                // (width) or i and g (height), and a non-finite one falls back to j or i.
                if (useIntrinsicWidth && (hasFixedWidth || hasFixedHeight)) {
                    targetWidth = y2.a_2.h(constraints);
                    targetHeight = y2.a_2.g(constraints);
                } else {

                    float rawWidth = Float.intBitsToFloat((int) (intrinsicSize >> 32));
                    float rawHeight = Float.intBitsToFloat((int) (intrinsicSize & 0xFFFFFFFFL));

                    // Math.abs(x) <= Float.MAX_VALUE is false for NaN and both infinities, so it
                    // works as an is-finite test on the unpacked float.
                    boolean isFinite = Math.abs(rawWidth) <= Float.MAX_VALUE;

                    if (isFinite) {
                        int ignored = g_2.b;
                        targetWidth = k.b(rawWidth, y2.a_2.j(constraints),
                                y2.a_2.h(constraints));
                    } else {
                        targetWidth = y2.a_2.j(constraints);
                    }

                    isFinite = Math.abs(rawHeight) <= Float.MAX_VALUE;

                    if (isFinite) {
                        int ignored = g_2.b;
                        targetHeight = k.b(rawHeight, y2.a_2.i(constraints),
                                y2.a_2.g(constraints));
                    } else {
                        targetHeight = y2.a_2.i(constraints);
                    }
                }

                long computedSize = scaledSize(
                        (((long) Float.floatToRawIntBits(targetWidth)) << 32) |
                                ((long) Float.floatToRawIntBits(targetHeight) & 0xFFFFFFFFL));


                float computedWidth = Float.intBitsToFloat((int) (computedSize >> 32));
                float computedHeight = Float.intBitsToFloat((int) (computedSize & 0xFFFFFFFFL));


                // The computed floats are rounded by ta.c_2.b and passed through y2.b_2.f and e
                // with the original constraints before y2.a_2.a rebuilds them.
                effectiveConstraints = y2.a_2.a(constraints,
                        y2.b_2.f(ta.c_2.b(computedWidth), constraints),
                        0, y2.b_2.e(
                                ta.c_2.b(computedHeight), constraints),
                        0, 10
                );
            } else {


                // With no intrinsic size, constraints are rebuilt from h and g only if
                // useIntrinsicWidth holds and the current value of painterState.y.d reports a
                // non-null a().
                if (useIntrinsicWidth && ((h_2) painterState.y.d.getValue())
                        .a() != null) {
                    effectiveConstraints =
                            y2.a_2.a(constraints, y2.a_2.h(constraints),
                                    0, y2.a_2.g(constraints), 0, 10
                            );
                } else {
                    effectiveConstraints = constraints;
                }
            }
        } else {

            effectiveConstraints = constraints;
        }


        u0_2 placeable = measurable.b(effectiveConstraints);


        return o0_2.b0(measureScope, placeable.d,
                placeable.e,
                new a0.k(placeable, 4));
    }

    // Fits the painter's intrinsic size into the given size using the scale policy
    public final long scaledSize(long input) {
        // Returns 0 when j1.e_2.e accepts input, and input itself when the painter has no
        // intrinsic size. A non-finite intrinsic dimension is replaced by input's, and only when
        // both halves of scale.a's result are finite does g1_2.k combine them. Example: intrinsic
        // NaN by 50 with input 200 by 100 sends 200 by 50 to scale.a.
        if (j1.e_2.e(input)) {
            return 0L;
        }


        long intrinsicSize = painterState.h();


        long unchanged = 9205357640488583168L;

        if (intrinsicSize == unchanged) {
            return input;
        }

        float intrinsicWidth =
                Float.intBitsToFloat((int) (intrinsicSize >> 32));

        boolean isFinite = Math.abs(intrinsicWidth) <= Float.MAX_VALUE;

        if (!isFinite) {
            intrinsicWidth =
                    Float.intBitsToFloat((int) (input >> 32));
        }

        float intrinsicHeight =
                Float.intBitsToFloat((int) (intrinsicSize & 0xFFFFFFFFL));


        isFinite = Math.abs(intrinsicHeight) <= Float.MAX_VALUE;

        if (!isFinite) {
            intrinsicHeight =
                    Float.intBitsToFloat((int) (input & 0xFFFFFFFFL));
        }


        long dispatchResult = scale.a(
                (((long) Float.floatToRawIntBits(intrinsicWidth)) << 32) |
                        ((long) Float.floatToRawIntBits(intrinsicHeight) & 0xFFFFFFFFL),
                input);


        float floatResult0 = Float.intBitsToFloat((int) (dispatchResult >> 32));


        isFinite = Math.abs(floatResult0) <= Float.MAX_VALUE;

        if (isFinite) {
            float floatResult1 = Float.intBitsToFloat(
                    (int) (dispatchResult & 0xFFFFFFFFL));

            isFinite = Math.abs(floatResult1) <= Float.MAX_VALUE;

            if (isFinite) {
                input = g1_2.k(
                        (((long) Float.floatToRawIntBits(intrinsicWidth)) << 32) |
                                ((long) Float.floatToRawIntBits(intrinsicHeight) & 0xFFFFFFFFL),
                        dispatchResult
                );

            }
        }

        return input;
    }

    @Override
    public final void p(c2.n0_2 drawScope) {

        m1.b_2 drawContext = drawScope.d;


        // The area from v() is fitted by scaledSize, then alignment.a places that size inside the
        // full area using the layout direction; the two int halves of its result are passed to u.
        long size = scaledSize(drawContext.v());
        long alignedPosition = alignment.a(g_2.b(size), g_2.b(
                drawContext.v()), drawScope.getLayoutDirection());


        int sizeWidth = (int) (alignedPosition >> 32);
        int sizeHeight = (int) (alignedPosition & 0xFFFFFFFFL);


        f9.c_2 canvas = drawContext.e;


        // canvas.z() is saved so the finally block can restore it with P, and r().k() is matched
        // by r().h() there, so both happen even if drawing throws.
        long canvasPosition = canvas.z();


        canvas.r().k();


        try {
            x_2 canvasDrawHelper = (x_2) canvas.e;

            f9.c_2 agCanvas = (f9.c_2) canvasDrawHelper.e;

            // When clipToBounds is set, r().f receives a rectangle from 0,0 to the two floats
            // unpacked from agCanvas.z().
            if (clipToBounds) {

                long boundPosition = agCanvas.z();

                float floatResult0 =
                        Float.intBitsToFloat((int) (boundPosition >> 32));

                float floatResult1 = Float.intBitsToFloat(
                        (int) (boundPosition & 0xFFFFFFFFL));

                agCanvas.r().f(0.0f, 0.0f, floatResult0, floatResult1, 1);

            }

            canvasDrawHelper.u(sizeWidth, sizeHeight);

            painterState
                    .g(drawScope, size,
                            alpha
                            , null
                    );
        } finally {
            canvas.r()
                    .h();
            canvas.P(canvasPosition);
        }

        // Runs after the finally block, so it comes after P has restored the saved value.
        drawScope.a();
    }

    @Override
    public final boolean d0() {

        return false;
    }

    @Override
    public final void g0() {
        cb.z_2 scope = c0();
        i_2 painterState = this.painterState;
        // The scope from c0() is stored in painterState.q before a() is called.
        painterState.q = scope;

        painterState.a();

    }

    @Override
    public final void h0() {
        painterState.e();
    }

    @Override
    public final void i0() {
        painterState.m(null);
    }
}
