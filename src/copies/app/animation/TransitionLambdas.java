/*
 * Holds one Function2; TransitionSpec keeps it as sizeTransform, wrapping
 * DefaultSizeTransform.INSTANCE by default.
 */
package app.animation;

import kotlin.jvm.functions.Function2;

public final class TransitionLambdas {
    public final Function2 transitionLambda;

    public TransitionLambdas(Function2 transitionLambda) {
        this.transitionLambda = transitionLambda;
    }
}
