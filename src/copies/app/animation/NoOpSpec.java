/*
 * Marker implementation of TransitionScope with no state or behaviour of its own.
 */
package app.animation;

public final class NoOpSpec implements TransitionScope {
}
