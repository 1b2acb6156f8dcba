/*
 * Passes the given coroutine context straight to the e_2 superclass, adding nothing.
 */
package ui.painter;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextHolder extends e_2 {

    public CoroutineContextHolder(CoroutineContext coroutineContext) {
        super(coroutineContext);
    }
}
