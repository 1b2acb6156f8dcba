/*
 * Packs the state of one of five owner types into a Bundle. Kind 0 copies live flow and provider
 * values into a handle before packing its saved map. Kind 1 records the activity result registry's
 * keys, request codes and pending results. Kind 2 stores parcelable streams by name. Kind 3 drives
 * a host manager until markState returns false, sends ON_STOP and returns an empty bundle, and any
 * other kind delegates to the host manager.
 */
package app.state

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import app.bundle.Bundles
import app.callback.ResultOwner
import app.flow.ValueEntry
import app.fragment.HostCallbacks
import app.fragment.HostManager
import app.host.LifecycleHolder
import app.saveable.ParcelableStore
import app.savedstate.StateSaver
import kotlin.collections.x0_2

/**
 * Saves the state of one of several owners into a [Bundle]; [kind] selects the owner type of [data].
 */
class BundleSaver(
    val kind: Int,
    val data: Any?,
) : StateSaver {
    override fun saveState(): Bundle =
        when (kind) {
            0 -> {
                val handle = data as StateHandle
                // Both maps are iterated through copies.
                for ((key, flow) in x0_2.k(handle.flows)) {
                    handle.put((flow as ValueEntry).value, key)
                }
                for ((key, provider) in x0_2.k(handle.providers)) {
                    handle.put((provider as StateSaver).saveState(), key)
                }
                // Every saved entry becomes a key-value pair for bundleOf; an empty map yields an
                // empty bundle.
                val savedValues = handle.savedValues
                val pairs: Array<Pair<String, Any?>> =
                    if (savedValues.isEmpty()) {
                        arrayOf()
                    } else {
                        savedValues.map { (key, value) -> Pair(key, value) }.toTypedArray()
                    }
                Bundles.bundleOf(*pairs)
            }

            1 -> {
                val owner = data as ResultOwner
                val bundle = Bundle()
                val registry = owner.resultRegistry
                // Request codes and keys are two lists read from the same map, so position i in
                // one pairs with position i in the other.
                val keyToRequestCode = registry.keyToRequestCode
                bundle.putIntegerArrayList(
                    "KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                    ArrayList(keyToRequestCode.values),
                )
                bundle.putStringArrayList(
                    "KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS",
                    ArrayList(keyToRequestCode.keys),
                )
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", ArrayList(registry.launchedKeys))
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", Bundle(registry.pendingResults))
                bundle
            }

            2 -> {
                val items = (data as ParcelableStore).saveAll()
                val bundle = Bundle()
                items.forEach { (streamName, parcelables) ->
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArrayList(
                        streamName,
                        (if (parcelables is ArrayList<*>) parcelables else ArrayList(parcelables))
                            as ArrayList<Parcelable>,
                    )
                }
                bundle
            }

            3 -> {
                val holder = data as LifecycleHolder
                do {
                    val manager = (holder.lifecycle.host as HostCallbacks).manager
                } while (LifecycleHolder.markState(manager))
                // ON_STOP reaches the saved-state controller only after the markState loop has
                // finished.
                holder.savedStateRegistryController.handleEvent(Lifecycle.Event.ON_STOP)
                Bundle()
            }

            else -> (data as HostManager).makeStateRegistryId()
        }
}
