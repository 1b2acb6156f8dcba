/*
 * Builds shared animation specs and size-change transitions, all through t.d_2.i with 400.0f. The
 * enter and exit factories are identical except for the SizeLambda mode (0 or 1) and the wrapper
 * type; each wraps a SizeChange in TransitionData with flag 61.
 */
package app.animation;

import kotlin.jvm.functions.Function1;

import t.z0_2;

public abstract class AnimationSpecs {
    public static final o7.m_2 defaultSpec;
    public static final z0_2 offsetSpec;
    public static final z0_2 rectSpec;
    public static final z0_2 scaleSpec;

    static {
        defaultSpec = new o7.m_2(12, SpecLambdas.startLambda, SpecLambdas.endLambda);
        scaleSpec = t.d_2.i(400.0f, 5, null);
        // Puts 1 in both 32-bit halves, giving 0x0000000100000001; it is the third argument to
        // t.d_2.i for the offset and size specs.
        long packed = 0xFFFFFFFFL & ((long)1) | ((long)1) << 0x20;
        offsetSpec = t.d_2.i(400.0f, 1, new y2.i_2(packed));
        rectSpec = t.d_2.i(400.0f, 1, new y2.k(packed));
    }

    public static EnterTransition animateWithSpec(Function1 sizeProducer) {
        long packed = 0xFFFFFFFFL & ((long)1) | ((long)1) << 0x20;
        z0_2 animationSpec = t.d_2.i(400.0f, 1, new y2.i_2(packed));
        SizeLambda sizeTransform = new SizeLambda(sizeProducer, 0);
        return new EnterTransition(new TransitionData(null, new SizeChange(sizeTransform, animationSpec), null, null, 61));
    }

    public static ExitTransition animateWithDecay(Function1 sizeProducer) {
        long packed = 0xFFFFFFFFL & ((long)1) | ((long)1) << 0x20;
        z0_2 animationSpec = t.d_2.i(400.0f, 1, new y2.i_2(packed));
        SizeLambda sizeTransform = new SizeLambda(sizeProducer, 1);
        return new ExitTransition(new TransitionData(null, new SizeChange(sizeTransform, animationSpec), null, null, 61));
    }
}
