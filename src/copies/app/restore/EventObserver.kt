/*
 * Forwards lifecycle events to one of two targets picked by kind, casting target to match; a kind
 * paired with the wrong target type fails with ClassCastException on the first event.
 */
package app.restore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.HostStateHolder

class EventObserver(
    val kind: Int,
    val target: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (kind) {
            0 -> {
                val restarter = target as SavedStateRestarter
                if (event == Lifecycle.Event.ON_START) {
                    // Only ON_START and ON_STOP change started; every other event leaves it as it
                    // was.
                    restarter.started = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    restarter.started = false
                }
            }

            else -> {
                val holder = target as HostStateHolder
                // targetState is the state the event leads to; for example, ON_STOP gives CREATED.
                val event2 = event.targetState
                holder.hostState = event2
                holder.updateState()
            }
        }
    }
}
