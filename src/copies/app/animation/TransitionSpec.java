/*
 * Bundles enter and exit transitions with a size ratio held in an e1_2 and a TransitionLambdas
 * size transform.
 */
package app.animation;

import q0.e1_2;

public final class TransitionSpec {
    public final EnterTransition enter;
    public final ExitTransition exit;
    public final e1_2 sizeRatio;
    public final TransitionLambdas sizeTransform;

    public TransitionSpec(EnterTransition enter, ExitTransition exit, float sizeRatio, TransitionLambdas sizeTransform) {
        this.enter = enter;
        this.exit = exit;
        this.sizeRatio = new e1_2(sizeRatio);
        this.sizeTransform = sizeTransform;
    }

    /**
     * Short form that uses a ratio of 0.0f and DefaultSizeTransform.INSTANCE as the size
     * transform.
     */
    public TransitionSpec(EnterTransition enter, ExitTransition exit) {
        this(enter, exit, 0.0f, new TransitionLambdas(DefaultSizeTransform.INSTANCE));
        int animationFlag = androidx.compose.animation.a_2.b;
    }
}
