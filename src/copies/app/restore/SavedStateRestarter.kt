/*
 * Keeps restore state for a SavedStateOwner and hooks into its lifecycle once: attach runs the
 * onAttach callback and then registers an EventObserver of kind 0, which keeps started in step
 * with ON_START and ON_STOP from then on.
 */
package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.channel.ProviderFunction
import app.profile.SystemFontHelper
import app.savedstate.SavedStateOwner

class SavedStateRestarter(
    val owner: SavedStateOwner,
    val onAttach: ProviderFunction,
) {
    var restoredBundle: Bundle? = null
    var attached = false
    val registry = SystemFontHelper()
    /**
     * started begins as true and stays so until the first ON_STOP arrives.
     */
    var started = true
    val providers = LinkedHashMap<String, Any>()
    var restored = false

    fun attach() {
        // attach may run only while the owner is still INITIALIZED, and only once; breaking either
        // rule throws IllegalStateException before onAttach runs or any observer is added.
        if (owner
                .lifecycle.currentState != Lifecycle.State.INITIALIZED
        ) {
            throw IllegalStateException(
                "Restarter must be created only during owner's " +
                    "initialization stage",
            )
        }
        if (attached) {
            throw IllegalStateException(
                "SavedStateRegistry was already attached.",
            )
        }
        onAttach.invoke()
        owner.lifecycle.addObserver(EventObserver(0, this))
        attached = true
    }
}
