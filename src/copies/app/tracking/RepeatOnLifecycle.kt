/*
 * Suspends until the registry is at least STARTED, and returns at once if it already is, by
 * waiting for the next ON_START event.
 */
package app.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun LifecycleRegistry.repeatOnLifecycle() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }

    var cleanup: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine { cont ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    cont.resume(Unit)
                }
            }
            cleanup = observer
            addObserver(observer)
        }
    } finally {
        // Because the observer is removed in finally, it is removed after a normal resume and also
        // after cancellation.
        cleanup?.let { removeObserver(it) }
    }
}
